/*
 * Thin setup facade over IPCHelper. init stores the context, and optionally the debug flag, before
 * calling IPCProcessProvider.getInstance(), so the context is already in place when that provider
 * is first obtained.
 */
package com.ralbetec.jalnoren.ipc;

import android.content.Context;

import com.ralbetec.jalnoren.ipc.aidl.IPCProcessProvider;
import com.ralbetec.jalnoren.ipc.core.IThreadPool;

public class IPCInitHelper {
    public static void setDebug(boolean isDebug) {
        IPCHelper.setDebug(isDebug);
    }

    public static void init(Context context) {
        IPCHelper.setContext(context);
        IPCProcessProvider.getInstance();
    }

    public static void init(Context context, boolean debug) {
        IPCHelper.setContext(context);
        IPCHelper.setDebug(debug);
        IPCProcessProvider.getInstance();
    }

    public static void setThreadPool(IThreadPool threadPool) {
        IPCHelper.setThreadPool(threadPool);
    }
}
