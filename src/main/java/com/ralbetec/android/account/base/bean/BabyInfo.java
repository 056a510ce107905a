/*
 * A baby profile with getters only; birthday is in seconds, so 1600000000 becomes 1600000000000 as
 * a millisecond timestamp.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 宝宝资料；birthday 为秒，babyGender 1 男 2 女
 */
public class BabyInfo {
    private long babyID;
    private long birthday;
    private String babyName;
    private int babyGender;
    private String avatarURL;

    public long getBabyID() {
        return babyID;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getBabyName() {
        return babyName;
    }

    public int getBabyGender() {
        return babyGender;
    }

    public String getAvatarURL() {
        return avatarURL;
    }
}
