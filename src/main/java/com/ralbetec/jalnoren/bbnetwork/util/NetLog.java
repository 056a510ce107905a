/*
 * Writes network log lines with the tag BBNetwork through LogUtil, only when BBHelper.isDebug is
 * true. The Throwable overload logs its toString text, without a stack trace.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Network log, written only in debug builds.
 */
public class NetLog {
    private static final String TAG = "BBNetwork";

    public static void i(String msg) {
        if (BBHelper.isDebug()) {
            LogUtil.i(TAG, msg);
        }
    }

    public static void i(Throwable throwable) {
        if (BBHelper.isDebug()) {
            LogUtil.i(TAG, String.valueOf(throwable));
        }
    }
}
