/*
 * Prefixes every log head with "EngineManager#", so "EngineCallback" becomes
 * "EngineManager#EngineCallback". It then passes the head and groups to the installed IEngineLog,
 * or to L.d when none is set.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.android.base.util.L;

public class EngineLogHelper {

    static final String LOT_HEAD = "EngineManager";

    static IEngineLog mLogImpl;

    public static void printLog(String head, Object... groups) {
        String finalHead = LOT_HEAD + "#" + head;
        if (mLogImpl != null) {
            mLogImpl.printLog(finalHead, groups);
        } else {
            L.d(finalHead, groups);
        }
    }

    public static void setLogImpl(IEngineLog logImpl) {
        mLogImpl = logImpl;
    }

    public interface IEngineLog {
        void printLog(String head, Object... groups);
    }
}
