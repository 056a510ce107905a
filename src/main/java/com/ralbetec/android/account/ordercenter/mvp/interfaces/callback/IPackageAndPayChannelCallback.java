/*
 * Receives the VIP package list from getVipSuperPackage, which calls it only when the reply data
 * is non-null.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * VIP 套餐与支付通道
 */
public interface IPackageAndPayChannelCallback extends ICallBack {
    void getVipPackageAndPayChannel(VipPackageAndPayChannelListBean bean);
}
