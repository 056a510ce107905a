/*
 * Forwards notch queries to NotchScreenUtil; a device has a notch exactly when the reported size
 * is above 0, so 0 or a negative size means none.
 */
package com.jalnoren.utils;

import android.content.Context;

import com.ralbetec.jalnoren.utils.NotchScreenUtil;

/**
 * 刘海屏信息，取自 NotchScreenUtil
 */
public class NotchScreenProxy {
    private NotchScreenProxy() {
    }

    public static int getNotchSize(Context context) {
        return NotchScreenUtil.getNotchSize(context);
    }

    public static boolean hasNotch(Context context) {
        return NotchScreenUtil.getNotchSize(context) > 0;
    }
}
