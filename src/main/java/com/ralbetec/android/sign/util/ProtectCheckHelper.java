/*
 * Runs a debugger check and a Java-tracing check through EasyProtectorLib on a new thread once
 * every ten calls to protectCheck, and kills the app's own process when either check reports true.
 * No check runs while IS_DEBUG is set.
 */
package com.ralbetec.android.sign.util;

import android.os.Process;

import com.lahm.library.EasyProtectorLib;
import com.ralbetec.android.base.BBModuleManager;

public class ProtectCheckHelper  {

    public static boolean IS_DEBUG = false;

    public static final int PROTECTOR_CHECK = 10;

    /**
     * Starts at -1, so the first call raises it to 0 and runs the check; later checks run on calls
     * 11, 21 and so on.
     */
    public static int protectorCheckCount = -1;

    public void protectCheck() {
        if (IS_DEBUG) {
            return;
        }
        protectorCheckCount++;
        if (protectorCheckCount % PROTECTOR_CHECK != 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (EasyProtectorLib.checkIsDebug(BBModuleManager.getContext())) {
                    killAppProcess();
                } else if (EasyProtectorLib.checkIsBeingTracedByJava()) {
                    killAppProcess();
                }
            }
        }).start();
    }

    private void killAppProcess() {
        int pid = Process.myPid();
        Process.killProcess(pid);
    }

}
