/*
 * Holds the order-center requests shared by both product kinds: listing pay channels for a
 * category and submitting a store receipt against an order. appGetPayChannelList only builds the
 * request and hands it to the inherited getPayChannelList, while createInAppReceiptData runs the
 * loading, subscribe and observer steps itself and reports through onErrorProcess and
 * onAfterCallBack like the other presenters.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateInAppReceiptData;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 支付公共接口：支付通道列表与内购收据提交
 */
public class PayCommonModelPresenter extends BaseOrderCenterPresenter {

    public PayCommonModelPresenter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * @param payChannelType 商品类别：12 内购商品，1 VIP 套餐
     */
    public void appGetPayChannelList(int payChannelType, IPayChannelCallback callback) {
        // The reply type is PayChannelBean, while IPayChannelCallback takes a list of
        // PayChannelInfo. These category codes differ from the productType codes of
        // createInAppReceiptData, where 1 means in-app goods rather than VIP.
        getPayChannelList(BBAccountCenter.getDefault().postPay("paycenter/channel/list", PayChannelBean.class,
                "payChannelType", payChannelType), callback);
    }

    /**
     * 提交商店的收据，与订单号、商户号对应
     *
     * @param productType 1 内购商品，2 VIP 套餐
     */
    public void createInAppReceiptData(String tradeNo, String merchantNo, String receiptData, String packageName, String productId,
                                       int productType, String extra, int channelId, ICreateInAppReceiptData callback) {
        onShowLoadingDialogCallBack(callback);
        // The reply is typed Object and its contents are never read; eight name and value pairs go
        // out, from tradeNo through channelID, and extra is sent as given.
        subscribe(BBAccountCenter.getDefault().postPay("paycenter/inapp/receipt", Object.class,
                "tradeNo", tradeNo, "merchantNo", merchantNo, "receiptData", receiptData, "packageName", packageName,
                "productID", productId, "productType", productType, "extra", extra, "channelID", channelId),
                new AccountCenterBaseObserver<Object>() {
                    @Override
                    public void onData(BaseResponse<Object> response) {
                        if (callback != null) {
                            // Any data reply counts as success, whatever its body.
                            callback.submitSuccess();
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
}
