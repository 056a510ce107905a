/*
 * Carries one int restTime, with a getter and no setter.
 */
package com.ralbetec.android.account.personalcenter.bean;

/**
 * 休息设置
 */
public class RestSettingReq {
    private int restTime;

    public int getRestTime() {
        return restTime;
    }
}
