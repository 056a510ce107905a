/*
 * Declares reading and saving rest settings; reading uses the typed IRestSettingsCallback<T>,
 * while saving takes a raw IRestSettingsCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRestSettingsCallback;

/**
 * 休息设置的读取与保存
 */
public interface IRestSetting<T> {

    void getRestSettings(IRestSettingsCallback<T> callback);

    void setRestSettings(RestSettingReq req, IRestSettingsCallback callback);
}
