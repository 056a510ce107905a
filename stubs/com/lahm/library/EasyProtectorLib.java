// Stand-in for EasyProtectorLib (com.lahm.library, not served): the environment checks its one caller
// uses, answered from the platform (debuggable flag, attached Java debugger).
package com.lahm.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

public class EasyProtectorLib {
    private EasyProtectorLib() {
    }

    public static boolean checkIsDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean checkIsBeingTracedByJava() {
        return Debug.isDebuggerConnected();
    }
}
