/*
 * Declares reading the baby list and adding or modifying a baby entry, all through one
 * IBabyInfoCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IBabyInfoCallBack;

/**
 * 宝宝资料：列表、添加、修改
 */
public interface IBabyInfo {

    void getBabyInfoList(IBabyInfoCallBack iBabyInfoCallBack);

    /**
     * Each add and modify has an overload that also takes avatarURL; modify additionally takes the
     * babyID to change.
     */
    void addBabyInfo(long birthday, String babyName, int babyGender, IBabyInfoCallBack iBabyInfoCallBack);

    void addBabyInfo(long birthday, String babyName, int babyGender, String avatarURL, IBabyInfoCallBack iBabyInfoCallBack);

    void modifyBabyInfo(long babyID, long birthday, String babyName, int babyGender, IBabyInfoCallBack iBabyInfoCallBack);

    void modifyBabyInfo(long babyID, long birthday, String babyName, int babyGender, String avatarURL, IBabyInfoCallBack iBabyInfoCallBack);
}
