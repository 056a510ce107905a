/*
 * Read-only avatar upload reply holding the resulting URL and a numeric status, the type
 * AvatarUploadModel parses replies into.
 */
package com.ralbetec.android.account.personalcenter.bean;

/**
 * 头像上传结果
 */
public class AvatarInfo {
    private String avatarUrl;
    private int avatarStatus;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }
}
