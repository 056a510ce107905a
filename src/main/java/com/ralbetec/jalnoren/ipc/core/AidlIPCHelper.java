package com.ralbetec.jalnoren.ipc.core;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.aidl.BBIPCMessage;
import com.ralbetec.jalnoren.ipc.aidl.IpcClientManager;
import com.ralbetec.jalnoren.ipc.aidl.IpcServerManager;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;

/**
 * Sends an IPC message over AIDL: from the main process straight to the target's callback, from
 * any other process through MainProcessService.
 */
public class AidlIPCHelper {

    public static String[] sendMessage(DynamicIPCParam bean, BBIPCMessage message) {
        if (IPCHelper.isMainProcess()) {
            return IpcServerManager.getInstance().sendMessage(message);
        }
        return IpcClientManager.getInstance().sendMessage(message);
    }
}
