package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 扫码支付的订单支付数据
 */
public class QrCodePayDataBean implements IOrderPayData {
}
