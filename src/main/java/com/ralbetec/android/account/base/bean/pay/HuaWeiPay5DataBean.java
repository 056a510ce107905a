package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 华为 IAP的订单支付数据
 */
public class HuaWeiPay5DataBean implements IOrderPayData {
}
