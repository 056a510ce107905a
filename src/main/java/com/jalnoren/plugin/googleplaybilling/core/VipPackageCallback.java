/*
 * Bridges the VIP package and pay channel request to an RxJava emitter. On success it stores the
 * whole bean on the handler and emits only its package list. A failure emits an error built from
 * the entity's message. The UI and login hooks do nothing.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.ObservableEmitter;

class VipPackageCallback implements IPackageAndPayChannelCallback {

    final PlayPurchaseHandler handler;

    final ObservableEmitter emitter;

    VipPackageCallback(PlayPurchaseHandler handler, ObservableEmitter emitter) {
        this.handler = handler;
        this.emitter = emitter;
    }

    @Override
    public void fail(ErrorEntity entity) {
        emitter.onError(new Throwable(entity.errMsg));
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

    @Override
    public void getVipPackageAndPayChannel(VipPackageAndPayChannelListBean bean) {
        // Caching the whole bean lets getVipPackages re-emit its package list without another
        // request, even when that list is empty.
        handler.vipPackageList = bean;
        emitter.onNext(bean.getPackageInfoList());
        emitter.onComplete();
    }
}
