/*
 * Static entry that returns CrashExtraInfoManager's extra crash-info map, marked with
 * IPCAnnotation.
 */
package com.jalnoren.managers;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;

import java.util.Map;

public class CrashExtraInfoHelper {

    // 调用经由IPC切面拦截
    @IPCAnnotation
    public static Map<String, String> getExtraInfo() {
        return CrashExtraInfoManager.INSTANCE.getExtraInfo();
    }

}
