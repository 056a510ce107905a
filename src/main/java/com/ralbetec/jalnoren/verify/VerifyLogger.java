/*
 * Writes verification errors to Android's log under the VerifyLog tag.
 */
package com.ralbetec.jalnoren.verify;

import android.util.Log;

/**
 * 验证组件日志输出
 */
public class VerifyLogger {
    public static void logError(String msg) {
        Log.e("VerifyLog", msg);
    }
}
