/*
 * Adapts the in-app goods callback to an RxJava emitter. A successful fetch stores the list on the
 * handler and emits it. A failure becomes an error built from the entity's message. The loading,
 * toast, login and after hooks do nothing.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import com.ralbetec.android.account.base.bean.InAppGoodsInfo;
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.ObservableEmitter;

import java.util.List;

class InAppGoodsCallback implements IGetInAppGoodsCallback {

    final PlayPurchaseHandler handler;

    final ObservableEmitter emitter;

    InAppGoodsCallback(PlayPurchaseHandler handler, ObservableEmitter emitter) {
        this.handler = handler;
        this.emitter = emitter;
    }

    @Override
    public void fail(ErrorEntity entity) {
        emitter.onError(new Throwable(entity.errMsg));
        emitter.onComplete();
    }

    @Override
    public void onGetInAppGoodsSuccess(List<InAppGoodsInfo> inAppGoodsInfos) {
        // The stored list lets getInAppGoods skip the request on a later subscription, but only
        // when the list is non-empty.
        handler.inAppGoods = inAppGoodsInfos;
        emitter.onNext(inAppGoodsInfos);
        emitter.onComplete();
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void needSmsCodeCheckLogin() {

    }

    @Override
    public void reLogin() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void onAfter() {

    }
}
