/*
 * Turns the pay channel list callback into an RxJava emitter event. It emits the first channel
 * whose type is 211, or signals an error. A request failure becomes a Throwable carrying the
 * entity's message. The UI and login hooks do nothing.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.ObservableEmitter;

import java.util.List;

class PayChannelCallback implements IPayChannelCallback {

    final PlayPurchaseHandler handler;

    final ObservableEmitter emitter;

    PayChannelCallback(PlayPurchaseHandler handler, ObservableEmitter emitter) {
        this.handler = handler;
        this.emitter = emitter;
    }

    @Override
    public void fail(ErrorEntity entity) {
        emitter.onError(new Throwable(entity.errMsg));
        emitter.onComplete();
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void reLogin() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void needSmsCodeCheckLogin() {

    }

    @Override
    public void onAfter() {

    }

    @Override
    public void payChannel(List<PayChannelInfo> list) {
        // The scan runs in list order and stops at the first match, so with several type 211
        // entries only the earliest is emitted.
        if (list != null && !list.isEmpty()) {
            for (PayChannelInfo payChannelInfo : list) {
                // 211 为谷歌支付通道
                if (payChannelInfo.getChannelType() == 211) {
                    emitter.onNext(payChannelInfo);
                    emitter.onComplete();
                    return;
                }
            }
            // A non-empty list with no matching channel ends in an error whose message is "empty".
            emitter.onError(new Throwable("empty"));
            emitter.onComplete();
        } else {
            // A null or empty list is only logged; the emitter receives neither a value nor an
            // error in this branch.
            LogUtil.i("Billing", "获取支付通道成功，但是数据为空");
        }
    }
}
