package com.ralbetec.jalnoren.ipc.aidl;

import com.ralbetec.jalnoren.ipc.IPCHelper;

/**
 * Which processes are online and which process a tag names. The main process keeps this itself
 * (IpcServerManager); another process asks the main process through its AIDL client.
 */
public class IPCProcessProvider {
    private static IPCProcessProvider instance;

    private final IAidlBridge bridge;

    private IPCProcessProvider() {
        if (IPCHelper.isMainProcess()) {
            bridge = IpcServerManager.getInstance();
        } else {
            IpcClientManager client = IpcClientManager.getInstance();
            client.connect();
            bridge = client;
        }
    }

    public static synchronized IPCProcessProvider getInstance() {
        if (instance == null) {
            instance = new IPCProcessProvider();
        }
        return instance;
    }

    /**
     * A null tag registers the process under its own name.
     */
    public void registerTag(String processName, String tag) {
        bridge.registerTag(tag == null ? processName : tag, processName);
    }

    public void unregisterTag(String processName, String tag) {
        bridge.unregisterTag(tag == null ? processName : tag, processName);
    }

    public boolean isProcessOnline(String processName) {
        return bridge.isProcessOnline(processName);
    }

    public String resolveProcessName(String tag) {
        return bridge.resolveProcessName(tag);
    }
}
