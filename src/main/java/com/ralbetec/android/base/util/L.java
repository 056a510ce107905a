/*
 * Short static logging names that forward each call unchanged to LogUtil. The private constructor
 * prevents instances.
 */
package com.ralbetec.android.base.util;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 日志简写，转给 LogUtil
 */
public class L {
    private L() {
    }

    public static void d(String tag, Object... msgs) {
        LogUtil.d(tag, msgs);
    }

    public static void i(String tag, Object... msgs) {
        LogUtil.i(tag, msgs);
    }

    public static void e(Object msg) {
        LogUtil.e(msg);
    }

    public static void e(String tag, Object... msgs) {
        LogUtil.e(tag, msgs);
    }
}
