/*
 * Sends three store-receipt requests: which account the given orders belong to, whether receipts
 * are already synced, and syncing them. Each method has the same shape:
 * onShowLoadingDialogCallBack with the callback, then subscribe to a postPay request whose
 * trailing arguments alternate key and value, with an AccountCenterBaseObserver that maps the
 * reply to one callback method. onError hands the ErrorEntity to onErrorProcess and onAfter hands
 * the callback to onAfterCallBack, so a null callback reaches those helpers too; only onData
 * checks for null itself.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IBackInitGoogleCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICheckGoogleOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISyncGoogleOrderCallBack;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.List;

/**
 * Google 订单与帐号：绑定检查、是否已同步、同步订单
 */
public class GoogleModelPresenter extends BaseOrderCenterPresenter {
    /**
     * backInit 应答的绑定状态：已绑定到当前帐号
     */
    private static final int BIND_SELF = 1;

    /**
     * The activity goes straight to BaseOrderCenterPresenter; this class keeps no state of its own
     * beyond the BIND_SELF constant.
     */
    public GoogleModelPresenter(FragmentActivity activity) {
        super(activity);
    }

    /**
     * 检查这些 Google 订单所属的帐号：当前帐号 onBindSelf，没有帐号 onNoAccount，其它帐号或错误 fail
     */
    public void backInit(String packageName, List<String> orderIds, List<String> receiptDataList, IBackInitGoogleCallback callback) {
        onShowLoadingDialogCallBack(callback);
        // The reply is typed Integer; orderIds and receiptDataList are sent under the keys
        // orderIDList and receiptDataList, next to packageName.
        subscribe(BBAccountCenter.getDefault().postPay("paycenter/google/backinit", Integer.class,
                "packageName", packageName, "orderIDList", orderIds, "receiptDataList", receiptDataList),
                new AccountCenterBaseObserver<Integer>() {
                    @Override
                    public void onData(BaseResponse<Integer> response) {
                        // With a null callback the answer is dropped here.
                        if (callback == null) {
                            return;
                        }
                        // Only a non-null value equal to BIND_SELF counts as bound: data 1 gives
                        // onBindSelf, while 0, 2 or null all fall to onNoAccount. The null check
                        // must come first, because comparing a null Integer with an int unboxes it
                        // and throws NullPointerException.
                        if (response.getData() != null && response.getData() == BIND_SELF) {
                            callback.onBindSelf();
                        } else {
                            callback.onNoAccount();
                        }
                    }

                    @Override
                    public void onError(ErrorEntity errorEntity) {
                        // Errors delivered through onError never reach onBindSelf or onNoAccount.
                        onErrorProcess(errorEntity, callback);
                    }

                    @Override
                    public void onAfter() {
                        onAfterCallBack(callback);
                    }
                });
    }

    /**
     * 这些收据是否都已同步到帐号
     */
    public void checkOrder(List<String> receiptDataList, String packageName, ICheckGoogleOrderCallback callback) {
        // Same loading, subscribe and observer steps as backInit, with a Boolean reply.
        onShowLoadingDialogCallBack(callback);
        subscribe(BBAccountCenter.getDefault().postPay("paycenter/google/checkorder", Boolean.class,
                "receiptDataList", receiptDataList, "packageName", packageName),
                new AccountCenterBaseObserver<Boolean>() {
                    @Override
                    public void onData(BaseResponse<Boolean> response) {
                        if (callback != null) {
                            // Boolean.TRUE.equals turns both a null and a false reply into false,
                            // so only an explicit true reports the receipts as synced.
                            callback.onResult(Boolean.TRUE.equals(response.getData()));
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
     * 把收据同步到当前帐号
     */
    public void syncOrder(List<String> receiptDataList, String packageName, ISyncGoogleOrderCallBack callback) {
        onShowLoadingDialogCallBack(callback);
        // A TypeToken is needed here because a Class object cannot carry the List element type; it
        // keeps the reply typed as a list of SyncTradeResultBean.
        subscribe(BBAccountCenter.getDefault().postPay("paycenter/google/syncorder",
                new TypeToken<List<SyncTradeResultBean>>() { }.getType(),
                "receiptDataList", receiptDataList, "packageName", packageName),
                new AccountCenterBaseObserver<List<SyncTradeResultBean>>() {
                    @Override
                    public void onData(BaseResponse<List<SyncTradeResultBean>> response) {
                        if (callback != null) {
                            // The list is forwarded as-is with no null or empty check, so the
                            // callback must handle both.
                            callback.syncSuccess(response.getData());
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
