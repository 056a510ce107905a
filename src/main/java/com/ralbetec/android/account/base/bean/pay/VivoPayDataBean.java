package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * vivo 支付的订单支付数据
 */
public class VivoPayDataBean implements IOrderPayData {
}
