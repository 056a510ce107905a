/*
 * Carries only the review status returned after a nickname change.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 昵称修改结果；nickNameStatus 为审核状态
 */
public class NicknameInfo {
    private int nickNameStatus;

    public int getNickNameStatus() {
        return nickNameStatus;
    }
}
