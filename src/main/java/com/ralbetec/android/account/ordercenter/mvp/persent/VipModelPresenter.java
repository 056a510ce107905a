/*
 * Fetches the VIP super-package list and creates VIP package orders. The list request runs its own
 * loading, subscribe and observer steps; order creation only builds the postPay request with
 * packageID and channelID and passes it with the callback to the inherited createOrder.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * VIP 套餐：超级会员套餐列表与下单
 */
public class VipModelPresenter extends BaseOrderCenterPresenter {

    public VipModelPresenter(FragmentActivity activity) {
        super(activity);
    }

    public void getVipSuperPackage(IPackageAndPayChannelCallback callback) {
        onShowLoadingDialogCallBack(callback);
        // No parameters beyond the path; the reply is parsed straight into
        // VipPackageAndPayChannelListBean.
        subscribe(BBAccountCenter.getDefault().postPay("paycenter/vip/superpackage", VipPackageAndPayChannelListBean.class),
                new AccountCenterBaseObserver<VipPackageAndPayChannelListBean>() {
                    @Override
                    public void onData(BaseResponse<VipPackageAndPayChannelListBean> response) {
                        // A null data reply is swallowed: the callback gets no
                        // getVipPackageAndPayChannel call and onError is not invoked either, so
                        // the caller only sees the onAfterCallBack step.
                        if (callback != null && response.getData() != null) {
                            callback.getVipPackageAndPayChannel(response.getData());
                        }
                    }

                    @Override
                    public void onError(ErrorEntity errorEntity) {
                        onErrorProcess(errorEntity, callback);
                    }

                    @Override
                    public void onAfter() {
                        onAfterCallBack(callback);
                    }
                });
    }

    /**
     * packageId is an int here while VipPackageInfoBean exposes a long ID, so callers narrow it
     * before calling.
     */
    public void createVipPackageOrder(int packageId, int payChannelId, ICreateOrderCallBack callBack) {
        createOrder(BBAccountCenter.getDefault().postPay("paycenter/vip/createorder", OrderBean.class,
                "packageID", packageId, "channelID", payChannelId), callBack);
    }
}
