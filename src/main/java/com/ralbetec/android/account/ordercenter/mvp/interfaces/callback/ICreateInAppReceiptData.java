/*
 * Notified by createInAppReceiptData when the receipt post returns data; the reply body is never
 * read.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 提交内购收据
 */
public interface ICreateInAppReceiptData extends ICallBack {
    void submitSuccess();
}
