/*
 * Stores the gap between a network time and SystemClock.elapsedRealtime, which keeps counting
 * through system clock changes.
 */
package com.ralbetec.jalnoren.base.manager;

import android.os.SystemClock;

/**
 * 应用内真实时间：记录网络时间与开机时长的差值，不受修改系统时间影响
 */
public class DateWrapper {
    private static final DateWrapper INSTANCE = new DateWrapper();

    private long netTimeOffset;

    public static DateWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * @param time 网络时间 单位ms
     */
    public void setNetRealTime(long time) {
        // For example, a network time of 1,000,000 ms taken 400,000 ms after boot stores 600,000.
        netTimeOffset = time - SystemClock.elapsedRealtime();
    }
}
