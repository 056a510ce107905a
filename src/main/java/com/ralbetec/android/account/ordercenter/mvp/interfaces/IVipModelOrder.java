/*
 * Declares the operations a VIP order model offers: fetching packages, rights and pay channels,
 * creating plain, contract and voucher orders, polling an order's status and listing orders. Every
 * method returns void and takes a callback interface as its last argument, so results reach the
 * caller through that callback rather than a return value.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;

/**
 * describe ：vip model
 */
public interface IVipModelOrder {
    void getVipPackageAndRightsInfo(IPackageAndPayChannelCallback packageAndPayChannelCallback);
    void getVipProductPackage(IPackageAndPayChannelCallback packageAndPayChannelCallback);
    void getVipSuperPackage(IPackageAndPayChannelCallback packageAndPayChannelCallback);
    void getVipMatrixSuperPackage(IPackageAndPayChannelCallback packageAndPayChannelCallback);
    void getVipPayChannel(IPayChannelCallback vipPayChannelCallback);
    void getVipPackageAndPayChannel(IPackageAndPayChannelCallback packageAndPayChannelCallback);
    void createVipPackageOrder(int packageId, int payChannelId, ICreateOrderCallBack createOrderCallBack);
    /**
     * Two overloads share this name: this one takes a second int named packageId2 and a boolean,
     * and the next takes a payChannelId, so callers choose between them by argument list.
     */
    void createVipPackageContractOrder(int packageId, int packageId2, String vipGroupCode, boolean isSubscibe, ICreateOrderCallBack createOrderCallBack);
    void createVipPackageContractOrder(int packageId, int payChannelId, String vipGroupCode, ICreateOrderCallBack createOrderCallBack);
    void createVipPackageOrderVoucher(int packageId, int channelId, String usedVoucherCode, String customerPackageId, ICreateOrderCallBack createOrderCallBack);
    /**
     * Takes the trade and merchant numbers whose status is reported through
     * ISearchOrderStatusCallback.
     */
    void searchVipOrder(String tradeNo, String merchantNo, ISearchOrderStatusCallback statusCallback);
    void getAppVipOrderList(IOrderInfoListCallBack orderInfoListCallBack);

}
