/*
 * Delivers a LoginQRCodeBean on success; onFail carries no reason, so callers cannot tell failures
 * apart.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 微信小程序登录二维码
 */
public interface OnGetLoginQRCodeCallback extends ICallBack {
    void onSuccess(LoginQRCodeBean loginQRCodeBean);

    void onFail();
}
