/*
 * Single success signal shared by every IModify change, with no detail on which one.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 修改密码、昵称、手机号
 */
public interface IModifyCallBack extends ICallBack {
    void modifySuccess();
}
