/*
 * Unlike the other callbacks here it does not extend ICallBack and declares its own onError.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 领券
 */
public interface IVouchersCallBack {
    void success(String message);

    void onError(ErrorEntity error);
}
