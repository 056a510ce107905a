/*
 * Fetches the in-app goods list and creates in-app goods orders. getInAppGoods drives its own
 * request through onShowLoadingDialogCallBack, subscribe and an observer, while
 * createInAppGoodsOrder only builds the postPay request and leaves the rest to the inherited
 * createOrder with the given callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.InAppGoodsInfo;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.List;

/**
 * 内购商品：商品列表与下单
 */
public class InAppPurchaseModelPresenter extends BaseOrderCenterPresenter {

    public InAppPurchaseModelPresenter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Sends no parameters beyond the path; the TypeToken keeps the List<InAppGoodsInfo> element
     * type for the reply.
     */
    public void getInAppGoods(IGetInAppGoodsCallback callback) {
        onShowLoadingDialogCallBack(callback);
        subscribe(BBAccountCenter.getDefault().postPay("paycenter/inapp/goods", new TypeToken<List<InAppGoodsInfo>>() { }.getType()),
                new AccountCenterBaseObserver<List<InAppGoodsInfo>>() {
                    @Override
                    public void onData(BaseResponse<List<InAppGoodsInfo>> response) {
                        // The reply data is forwarded without a null check.
                        if (callback != null) {
                            callback.onGetInAppGoodsSuccess(response.getData());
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
     * @param voucherCode 使用的优惠券，可为 null
     */
    public void createInAppGoodsOrder(int goodsId, int payChannelId, String voucherCode, ICreateOrderCallBack callBack) {
        // goodsId and payChannelId go out under the keys goodsID and channelID; voucherCode is
        // passed even when null, so how a missing voucher is sent is up to postPay.
        createOrder(BBAccountCenter.getDefault().postPay("paycenter/inapp/createorder", OrderBean.class,
                "goodsID", goodsId, "channelID", payChannelId, "voucherCode", voucherCode), callBack);
    }
}
