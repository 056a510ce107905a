/*
 * Declares user and baby avatar uploads from a local image path, both reporting through
 * IAvatarUploadCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IAvatarUploadCallBack;

/**
 * 头像上传
 */
public interface IAvatarUpload {

    void uploadAvatar(String imagePath, IAvatarUploadCallBack iAvatarUploadCallBack);

    void uploadBabyAvatar(String imagePath, IAvatarUploadCallBack iAvatarUploadCallBack);
}
