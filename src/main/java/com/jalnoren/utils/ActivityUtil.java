/*
 * Reports whether an Activity cannot be used, treating null, finishing and already destroyed as
 * unusable, checked in that order so null never reaches the method calls.
 */
package com.jalnoren.utils;

import android.app.Activity;

/**
 * Description:Activity工具类
 */

public class ActivityUtil {

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
