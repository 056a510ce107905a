package com.ralbetec.jalnoren.ipc.aidl;

import java.util.Map;
import java.util.Set;

/**
 * The AIDL side of a process: the server in the main process, the client elsewhere. Both keep
 * the tag → process map and the online processes, and send messages.
 */
public interface IAidlBridge {
    void registerTag(String tag, String processName);

    void unregisterTag(String tag, String processName);

    String resolveProcessName(String tag);

    boolean isProcessOnline(String processName);

    Map<String, String> getTagMapSnapshot();

    Set<String> getOnlineProcessesSnapshot();

    String[] sendMessage(BBIPCMessage message);
}
