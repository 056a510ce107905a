/*
 * Finds the current process name in three steps: the platform call on API 28 and above, then the
 * running-process entry whose pid matches, then the package name.
 */
package com.ralbetec.jalnoren.ipc.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Name of the process this code runs in.
 */
public class ProcessHelper {

    /**
     * The running process's name; the package name when it cannot be found.
     */
    public static String getCurrentProcessName(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28 (P), so older versions skip to
            // the process list.
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            try {
                int pid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null && manager.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                        // The loop keeps going after a match. With unique pids, at most one entry
                        // matches.
                        if (process.pid == pid) {
                            name = process.processName;
                        }
                    }
                }
            } catch (Exception e) {
                // A failing lookup is printed and ignored, falling through to the package name.
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(name) && context != null) {
            name = context.getPackageName();
        }
        // Null only when context is null and the API 28 call gave nothing.
        return name;
    }
}
