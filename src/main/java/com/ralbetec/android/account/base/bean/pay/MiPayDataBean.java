package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 小米支付的订单支付数据
 */
public class MiPayDataBean implements IOrderPayData {
}
