package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 支付宝的订单支付数据
 */
public class AliPayDataBean implements IOrderPayData {
}
