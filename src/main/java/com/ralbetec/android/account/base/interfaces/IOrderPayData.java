package com.ralbetec.android.account.base.interfaces;

/**
 * 订单的支付数据（按支付渠道区分）
 */
public interface IOrderPayData {
}
