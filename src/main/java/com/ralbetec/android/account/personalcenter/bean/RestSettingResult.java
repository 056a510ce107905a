/*
 * Read-only reply with one int restTime, the same shape as RestSettingReq.
 */
package com.ralbetec.android.account.personalcenter.bean;

/**
 * 休息设置
 */
public class RestSettingResult {
    private int restTime;

    public int getRestTime() {
        return restTime;
    }
}
