/*
 * Acts as the main-process registry and router for the AIDL clients. It holds each client's
 * callback by process name, the set of online process names and the tag-to-process map, and pushes
 * list and tag changes to all callbacks through RemoteCallbackList broadcasts. sendMessage picks a
 * target by explicit process name or by tag lookup. It then runs the content here, broadcasts it
 * to every client, or forwards it to one client and returns that reply. Changes to membership and
 * every broadcast synchronize on mCallbackList, because RemoteCallbackList allows only one
 * broadcast at a time. Client deaths arrive through onCallbackDied or as a DeadObjectException on
 * a forwarded call.
 */
package com.ralbetec.jalnoren.ipc.aidl;

import android.os.DeadObjectException;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.core.BBIPCUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IpcServerManager implements IAidlBridge {
    private static final String TAG = "BBIPC";
    /**
     * Target process name that means "send to every client".
     */
    private static final String BROADCAST_FLAG = "ALL";
    private static IpcServerManager sInstance = null;

    /**
     * Tracks the client binders and reports their deaths, and doubles as the lock around
     * membership changes and broadcasts.
     */
    private final RemoteCallbackList<IPCCallback> mCallbackList = new MyRemoteCallbackList();
    /**
     * Maps a tag to the process name that registered it; a later registration of the same tag
     * overwrites it.
     */
    private final ConcurrentHashMap<String, String> mTagMap = new ConcurrentHashMap<>();
    private final Set<String> mOnlineProcesses = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Maps a process name to its current callback, at most one per name; a new registration
     * replaces the old one.
     */
    private final ConcurrentHashMap<String, IPCCallback> mCallbackMap = new ConcurrentHashMap<>();

    private IpcServerManager() { }

    public static synchronized IpcServerManager getInstance() {
        if (sInstance == null) {
            sInstance = new IpcServerManager();
        }
        return sInstance;
    }

    /**
     * Empty names and null callbacks are ignored. A re-registering process with a new callback has
     * its old one unregistered. A process new to the online set triggers a list and tag broadcast
     * to every client. A known process gets the current state only on its own callback, and the
     * others are not notified.
     */
    public void registerClient(String processName, IPCCallback callback) {
        IPCHelper.logMessage("registerClient: " + processName);
        if (TextUtils.isEmpty(processName) || callback == null) {
            return;
        }

        synchronized (mCallbackList) {
            mCallbackList.register(callback);

            IPCCallback oldCallback = mCallbackMap.put(processName, callback);
            if (oldCallback != null && oldCallback != callback) {
                mCallbackList.unregister(oldCallback);
            }

            if (!mOnlineProcesses.contains(processName)) {
                mOnlineProcesses.add(processName);
                notifyProcessListChanged();
                notifyProcessTagsChanged();
            }else {
                try {
                    callback.updateProcessList(new ArrayList<>(mOnlineProcesses));
                    callback.updateProcessTags(new HashMap<>(mTagMap));
                } catch (RemoteException e) {
                    Log.w(TAG, "Client update failed: " + processName, e);
                }
            }
            Log.d(TAG, "Client Online: " + processName);
        }
    }

    /**
     * Only a name with a stored callback has any effect. The process list is rebroadcast, but tags
     * registered for that process stay in mTagMap.
     */
    public void unregisterClient(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return;
        }
        synchronized (mCallbackList) {
            IPCCallback callback = mCallbackMap.remove(processName);
            if (callback != null) {
                mCallbackList.unregister(callback);
                mOnlineProcesses.remove(processName);
                Log.d(TAG, "Client Offline: " + processName);
                notifyProcessListChanged();
            }
        }
    }

    /**
     * Finds the dead callback by identity, removes only the first matching entry and rebroadcasts
     * the list. Unlike onCallbackDied, it does not unregister the binder from mCallbackList.
     */
    public void handleClientDied(IPCCallback callback) {
        synchronized (mCallbackList) {

            String deadProcessName = null;

            Iterator<Map.Entry<String, IPCCallback>> it = mCallbackMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, IPCCallback> entry = it.next();
                if (entry.getValue() == callback) {
                    deadProcessName = entry.getKey();
                    it.remove();
                    break;
                }
            }

            if (deadProcessName != null) {
                mOnlineProcesses.remove(deadProcessName);
                Log.d(TAG, "Client Died: " + deadProcessName);
                notifyProcessListChanged();
            }
        }
    }

    /**
     * Broadcasts only on a real change. Registering "a"→"p1" twice sends one update, while a move
     * to "p2" sends another.
     */
    @Override
    public void registerTag(String tag, String processName) {
        IPCHelper.logMessage("registerClient: " + tag +"/" + processName);
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(processName)) {
            String old = mTagMap.put(tag, processName);
            if (old == null || !old.equals(processName)) {
                Log.d(TAG, "Tag Updated: " + tag + " -> " + processName);
                synchronized (mCallbackList) {
                    notifyProcessTagsChanged();
                }
            }
        }
    }

    /**
     * Removes the tag only if it currently maps to the given process, so one process cannot remove
     * a tag that another re-registered.
     */
    @Override
    public void unregisterTag(String tag, String processName) {
        if (!TextUtils.isEmpty(tag) && processName.equals(mTagMap.get(tag))) {
            mTagMap.remove(tag);
            Log.d(TAG, "Tag Removed: " + tag);
            synchronized (mCallbackList) {
                notifyProcessTagsChanged();
            }
        }
    }

    @Override
    public String resolveProcessName(String tag) {
        return TextUtils.isEmpty(tag) ? null : mTagMap.get(tag);
    }

    @Override
    public boolean isProcessOnline(String processName) {
        return mOnlineProcesses.contains(processName);
    }

    @Override
    public Map<String, String> getTagMapSnapshot() {
        return new HashMap<>(mTagMap);
    }

    @Override
    public Set<String> getOnlineProcessesSnapshot() {
        return new HashSet<>(mOnlineProcesses);
    }

    /**
     * An explicit target wins; otherwise the tag resolves one. If a tag is given but not
     * registered, nothing runs and null is returned. With no target and no tag, or a target equal
     * to this process, the content runs here. "ALL" broadcasts and yields null. Any other name is
     * forwarded; for example an empty target with tag "x" mapped to "app:remote" goes to that
     * process's callback.
     */
    @Override
    public String[] sendMessage(BBIPCMessage message) {
        if (message == null) {
            return null;
        }

        String processTag = message.getProcessTag();
        String senderProcessName = message.getSenderProcessName();
        String targetProcessName = message.getTargetProcessName();
        String content = message.getContent();
        boolean async = message.isAsync();

        String[] result = null;
        if(TextUtils.isEmpty(targetProcessName)){
            targetProcessName = resolveProcessName(processTag);
        }
        IPCHelper.logMessage("IpcServerManager.sendMessage :  target = " + targetProcessName + " processTag = " + processTag);
        if (TextUtils.isEmpty(targetProcessName) && !TextUtils.isEmpty(processTag)) {
            IPCHelper.logMessage("IpcServerManager.sendMessage CP2AIDL 失败: 对应进程未启动/未注册");
        } else if (TextUtils.isEmpty(targetProcessName) ||TextUtils.equals(targetProcessName,IPCHelper.getProcessName())) {

            result= handleInMainProcess(senderProcessName, content);
        } else {
            if (BROADCAST_FLAG.equals(targetProcessName)) {
                broadcastToAll(senderProcessName, content, async);
            } else {
                IPCHelper.logMessage("IpcServerManager.sendMessage 去其他进程执行:" + targetProcessName);
                result = sendToSpecificProcess(senderProcessName, targetProcessName, content, async);
            }
        }

        if(result == null){
            IPCHelper.logMessage("IpcServerManager.sendMessage result:" + null);
        }else {
            IPCHelper.logMessage("IpcServerManager.sendMessage result:" + result[0]);
        }
        return result;
    }

    /**
     * Produces the same [JSON, class name] pair as the client side, or null for a null result.
     */
    private String[] handleInMainProcess(String senderProcessName, String content) {
        Log.d(TAG, "Handled in MainProcess: " + content);
        Object result = BBIPCUtil.dealMethod(content);
        if(result == null) return null;
        return new String[]{IPCHelper.toJson(result), result.getClass().getName()};
    }

    private void broadcastToAll(String senderProcessName, String content, boolean async) {
        // Every beginBroadcast needs its finishBroadcast, so the finally block ends it. The
        // callbacks are collected under the lock and called after the broadcast has ended. The
        // broadcast path always returns null.
        List<IPCCallback> callbacks = new ArrayList<>();
        synchronized (mCallbackList) {
            final int count = mCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    callbacks.add(mCallbackList.getBroadcastItem(i));
                }
            } finally {
                mCallbackList.finishBroadcast();
            }
        }
        // Each client gets its own message whose target is "ALL", and failures for single clients
        // are skipped.
        for (IPCCallback item : callbacks) {
            try {
                BBIPCMessage BBIPCMessage = new BBIPCMessage(senderProcessName, BROADCAST_FLAG, content);
                BBIPCMessage.setAsync(async);
                item.sendMessage(BBIPCMessage);
            } catch (RemoteException ignored) {}
        }

        // The main process also runs the content, after all clients, and its result is discarded.
        handleInMainProcess(senderProcessName, content);
    }

    private String[] sendToSpecificProcess(String senderProcessName, String targetProcessName, String content, boolean async) {
        // Looked up by exact process name. An unknown name, or a failed call, gives null.
        IPCCallback callback = mCallbackMap.get(targetProcessName);
        if (callback != null) {
            try {
                BBIPCMessage BBIPCMessage = new BBIPCMessage(senderProcessName,targetProcessName, content);
                BBIPCMessage.setAsync(async);
                return callback.sendMessage(BBIPCMessage);
            } catch (RemoteException e) {
                // A call that fails because the target is dead removes it, and the remaining
                // clients are notified.
                if (e instanceof DeadObjectException) {
                    handleClientDied(callback);
                }
                IPCHelper.logMessage("\"Error: Target unreachable\"");
            }
        } else {
            IPCHelper.logMessage("\"Error: Target not found\"");
        }
        return null;
    }

    /**
     * RemoteCallbackList calls onCallbackDied when a registered binder dies. This override also
     * drops the dead process from the name map and the online set.
     */
    private class MyRemoteCallbackList extends RemoteCallbackList<IPCCallback> {

        @Override
        public void onCallbackDied(IPCCallback callback) {
            // The notification runs 100 ms later on another thread, off the thread that reported
            // the death, and takes this lock itself.
            super.onCallbackDied(callback);
            synchronized (mCallbackList) {
                String deadKey = null;
                // Matches by callback identity, since the map is keyed by name and only the
                // callback is known here.
                for (Map.Entry<String, IPCCallback> entry : mCallbackMap.entrySet()) {
                    if (entry.getValue() == callback) {
                        deadKey = entry.getKey();
                        break;
                    }
                }

                if (deadKey != null) {
                    mCallbackMap.remove(deadKey);
                    mOnlineProcesses.remove(deadKey);
                    Log.d("IPCTest", "Process Died: " + deadKey);
                    IPCHelper.delayInThread(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mCallbackList) {
                                notifyProcessListChanged();
                            }
                        }
                    },100L);

                }
            }
        }
    }

    /**
     * Callers hold the mCallbackList lock so this broadcast cannot overlap another. The set is
     * copied once, so every client receives the same list, and a failing client does not stop the
     * rest.
     */
    private void notifyProcessListChanged() {
        IPCHelper.log("IPCTest","notifyProcessListChanged 1");
        List<String> processes = new ArrayList<>(mOnlineProcesses);
        final int count = mCallbackList.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    mCallbackList.getBroadcastItem(i).updateProcessList(processes);
                } catch (RemoteException ignored) {
                }
            }
        } finally {
            mCallbackList.finishBroadcast();
        }
    }

    private void notifyProcessTagsChanged() {
        IPCHelper.log("IPCTest","notifyProcessTagsChanged 1");
        Map<String, String> allTags = new HashMap<>(mTagMap);

        // With no registered callbacks it still calls finishBroadcast before returning, since each
        // beginBroadcast must be paired.
        final int count = mCallbackList.beginBroadcast();

        if (count == 0) {
            mCallbackList.finishBroadcast();
            return;
        }


        try {
            for (int i = 0; i < count; i++) {
                try {
                    mCallbackList.getBroadcastItem(i).updateProcessTags(allTags);
                } catch (RemoteException ignored) {
                }
            }
        } finally {
            mCallbackList.finishBroadcast();
        }
    }

    /**
     * Merges only: it adds or overwrites entries and never removes tags that are missing from the
     * incoming map. It sends one broadcast if any entry changed. Existing {a:p1} with incoming
     * {a:p1, b:p2} changes b, so exactly one update goes out.
     */
    public void syncTags(Map<String, String> tags) {
        if (tags == null || tags.isEmpty()) return;

        boolean changed = false;
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            String old = mTagMap.put(entry.getKey(), entry.getValue());
            IPCHelper.logMessage("syncTags:" + entry.getValue());
            if (old == null || !old.equals(entry.getValue())) {
                changed = true;
            }
        }

        if (changed) {
            synchronized (mCallbackList) {
                notifyProcessTagsChanged();
            }
        }
    }
}
