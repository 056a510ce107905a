/*
 * Declares phone, email and activity registration, all answered through IRegisterCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack;

/**
 * 手机、邮箱与活动注册
 */
public interface IRegister {

    void registerPhone(String phone, String verifyCode, String password, IRegisterCallBack callBack);

    void registerActivity(String activityId, IRegisterCallBack callback);

    void registerEmail(String email, String password, IRegisterCallBack callback);

    /**
     * Same as the three-argument registerEmail, plus an inviteCode.
     */
    void registerEmail(String email, String password, String inviteCode, IRegisterCallBack callback);
}
