/*
 * Uploads user and baby avatars by reading the image file, encoding it as Base64 and posting it
 * together with the file name. The two public methods differ only in endpoint path and share
 * upload.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import android.util.Base64;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.personalcenter.bean.AvatarInfo;
import com.ralbetec.jalnoren.network.BaseResponse;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Observable;

/**
 * 头像上传：图片文件以 Base64 随请求提交
 */
public class AvatarUploadModel {

    public Observable<BaseResponse<AvatarInfo>> uploadAvatarFile(String imagePath) {
        return upload("accountcenter/avatar/upload", imagePath);
    }

    public Observable<BaseResponse<AvatarInfo>> uploadBabyAvatar(String imagePath) {
        return upload("accountcenter/baby/avatar/upload", imagePath);
    }

    private Observable<BaseResponse<AvatarInfo>> upload(String path, String imagePath) {
        // fromCallable defers the file read until subscription and routes an IOException to
        // onError; NO_WRAP keeps the Base64 string free of line breaks. For /sdcard/a/photo.jpg
        // the fileName sent is photo.jpg.
        return Observable.fromCallable(() -> Base64.encodeToString(Files.readAllBytes(new File(imagePath).toPath()), Base64.NO_WRAP))
                .flatMap(image -> BBAccountCenter.getDefault().<BaseResponse<AvatarInfo>>post(path, AvatarInfo.class,
                        "fileName", new File(imagePath).getName(), "image", image));
    }
}
