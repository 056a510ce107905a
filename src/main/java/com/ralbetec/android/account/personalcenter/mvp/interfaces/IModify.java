/*
 * Declares the account edits that all report through IModifyCallBack's single modifySuccess, so
 * one shared callback cannot tell which change finished.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IModifyCallBack;

/**
 * 修改密码、昵称、手机号，邮箱找回密码
 */
public interface IModify {

    void changePwd(String oldPassword, String newPassword, IModifyCallBack callBack);

    void forgetPassword(String phone, String password, String code, IModifyCallBack callBack);

    void setPassword(String password, IModifyCallBack callBack);

    void changeNickName(String nickName, IModifyCallBack callBack);

    void changePhone(String phone, String code, IModifyCallBack callBack);

    /**
     * Takes a verfyCode on top of the phone and code that changePhone needs.
     */
    void changeAccountPhone(String phone, String code, String verfyCode, IModifyCallBack callBack);

    /**
     * Email variant of forgetPassword, keyed by account instead of phone.
     */
    void forgetPasswordByEmail(String account, String password, String code, IModifyCallBack callback);
}
