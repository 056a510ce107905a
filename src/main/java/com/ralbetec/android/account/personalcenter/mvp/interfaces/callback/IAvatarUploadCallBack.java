/*
 * Reports a finished avatar upload with the URL and status values that AvatarInfo carries.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 头像上传
 */
public interface IAvatarUploadCallBack extends ICallBack {
    void onUploadSuccess(String avatarUrl, int avatarStatus);
}
