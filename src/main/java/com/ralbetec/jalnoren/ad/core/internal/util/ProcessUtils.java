/*
 * Tells whether the current process is the app's main process, meaning its name equals the package
 * name; it prefers Application.getProcessName() and falls back to the running-process list.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Which process the ad SDK runs in.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        // A null context counts as the main process.
        if (context == null) {
            return true;
        }
        String name = Application.getProcessName();
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        // An unknown name, from no pid match or no process list, also counts as the main process.
        return name == null || name.equals(context.getPackageName());
    }
}
