package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 微信支付的订单支付数据
 */
public class WXPayDataBean implements IOrderPayData {
}
