/*
 * Keeps a non-main process bound to MainProcessService and registers a local callback, through
 * which the main process pushes the online-process list and the tag map and forwards messages to
 * be run here. connect() starts the bind. onServiceConnected then links to binder death, registers
 * the callback, marks the client registered, sends the locally recorded tags and notifies the
 * listener. Every loss of the link goes through handleDisconnect: a service disconnect, a dead
 * binding, binder death or a RemoteException on a call. handleDisconnect clears the cached remote
 * state and posts a reconnect on the main looper. Queries answer from the cached copies only while
 * enable() is true.
 */
package com.ralbetec.jalnoren.ipc.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.core.BBIPCUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IpcClientManager implements IAidlBridge {
    private static final String TAG = "BBIPC";
    /**
     * Delay before each reconnect attempt. scheduleReconnect removes any pending attempt first, so
     * at most one is queued at a time.
     */
    private static final long RECONNECT_DELAY_MS = 1000;

    private static IpcClientManager sInstance = null;

    // 缓存所有进程
    private final Set<String> mAvailableProcesses = Collections.newSetFromMap(new ConcurrentHashMap<>());
    // 缓存所有标签
    private final Map<String, String> mProcessTags = new ConcurrentHashMap<>();
    // 缓存本地注册
    private final Map<String, String> mLocalTagSnapshot = new ConcurrentHashMap<>();

    /**
     * isConnecting is true from the bindService call until onServiceConnected or a failed bind,
     * and stops a second bind in between. isRegistered becomes true only after registerCallback
     * succeeds.
     */
    private final AtomicBoolean isConnecting = new AtomicBoolean(false);
    private final AtomicBoolean isRegistered = new AtomicBoolean(false);

    /**
     * Volatile because the main thread and binder threads both read and write it. Methods copy it
     * into a local before calling it, so a concurrent reset to null cannot null the reference
     * mid-call.
     */
    private volatile IPCChannel mChannelService;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in scheduleReconnect can cancel an earlier
     * post.
     */
    private final Runnable mReconnectRunnable = this::connect;

    private IpcStatusListener mListener;

    public interface IpcStatusListener {
        void onConnected();
        void onDisconnected();
    }
    private IpcClientManager() { }

    public static synchronized IpcClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new IpcClientManager();
        }
        return sInstance;
    }

    public void setListener(IpcStatusListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns at once if a bind is in flight or a channel already exists. Without an application
     * context, or when bindService returns false, it clears the flag and retries after
     * RECONNECT_DELAY_MS.
     */
    public void connect() {
        Context context = IPCHelper.getAppContext();
        if (context == null) {
            scheduleReconnect();
            return;
        }

        if (isConnecting.get() || mChannelService != null) {
            return;
        }

        isConnecting.set(true);
        Intent intent = new Intent(context, MainProcessService.class);

        boolean success = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        if (!success) {
            isConnecting.set(false);
            scheduleReconnect();
        }
    }

    /**
     * Resets both flags so the next connect() binds again. It clears the pushed process list and
     * tag map so queries do not answer from stale data. mLocalTagSnapshot is kept, so the tags are
     * sent again by flushTagSnapshot after reconnecting.
     */
    private void handleDisconnect() {
        isConnecting.set(false);
        isRegistered.set(false);
        mChannelService = null;

        mAvailableProcesses.clear();
        mProcessTags.clear();

        if (mListener != null) {
            mListener.onDisconnected();
        }

        scheduleReconnect();
    }

    private void scheduleReconnect() {
        mHandler.removeCallbacks(mReconnectRunnable);
        mHandler.postDelayed(mReconnectRunnable, RECONNECT_DELAY_MS);
    }

    /**
     * An empty processName falls back to this process's name, then to "<pid>_default" (pid 1234
     * gives "1234_default"). The tag is always recorded locally. When connected, the whole
     * snapshot is sent. Otherwise a connect is started, and onServiceConnected sends the snapshot.
     */
    @Override
    public void registerTag(String tag, String processName) {
        if (TextUtils.isEmpty(tag)) return;

        if (TextUtils.isEmpty(processName)) {
            processName = IPCHelper.getProcessName();
            if (TextUtils.isEmpty(processName)) processName = Process.myPid() + "_default";
        }

        mLocalTagSnapshot.put(tag, processName);

        if (enable()) {
            flushTagSnapshot();
        } else {
            // 如果在重连间隙收到注册请求，确保启动连接
            if (!isConnecting.get()) {
                connect();
            }
        }
    }

    /**
     * The local entry is removed only if it still maps to the same process. The removal reaches
     * the main process only while connected. Otherwise only the local snapshot changes and a
     * connect is started.
     */
    @Override
    public void unregisterTag(String tag, String processName) {
        if (TextUtils.isEmpty(tag)) return;

        if (TextUtils.isEmpty(processName)) {
            processName = IPCHelper.getProcessName();
            if (TextUtils.isEmpty(processName)) processName = Process.myPid() + "_default";
        }

        String current = mLocalTagSnapshot.get(tag);
        if (processName.equals(current)) {
            mLocalTagSnapshot.remove(tag);
        }

        IPCChannel channel = mChannelService;
        if (enable() && channel != null) {
            try {
                channel.removeProcessTag(tag, processName);
            } catch (RemoteException e) {
                handleDisconnect();
            }
        } else {
            // 同注册逻辑，触发重连
            if (!isConnecting.get()) {
                connect();
            }
        }
    }

    @Override
    public String resolveProcessName(String tag) {
        // Answers from the tag map last pushed by the main process, not from a live call. It gives
        // null while not connected and registered.
        if (!enable() || TextUtils.isEmpty(tag)) {
            return null;
        }
        return mProcessTags.get(tag);
    }

    @Override
    public boolean isProcessOnline(String processName) {

        if (!enable() || TextUtils.isEmpty(processName)) {
            return false;
        }

        // The package name is the default process name on Android, so that process counts as
        // online whenever this client is connected. For any other name, an empty pushed list gives
        // false.
        if (TextUtils.equals(IPCHelper.getPackageName(), processName)) {
            return true;
        }

        if (!mAvailableProcesses.isEmpty()) {
            return mAvailableProcesses.contains(processName);
        }
        return false;
    }

    @Override
    public Map<String, String> getTagMapSnapshot() {
        // Returns a copy, so callers cannot change the caches that the callbacks overwrite.
        return new HashMap<>(mProcessTags);
    }

    @Override
    public Set<String> getOnlineProcessesSnapshot() {
        return new HashSet<>(mAvailableProcesses);
    }

    /**
     * When not connected, it starts a connect and returns null; the message is not queued or
     * retried. A RemoteException tears the connection down and also returns null. Otherwise the
     * main process's reply is returned as is.
     */
    @Override
    public String[] sendMessage(BBIPCMessage message) {
        IPCHelper.logMessage("IpcClientManager.sendMessage111");
        if (!enable()) {
            if (!isConnecting.get()) connect();
            IPCHelper.logMessage("IpcClientManager.sendMessage IPC Not Connected");
            return null;
        }
        if (message == null) {
            IPCHelper.logMessage("IpcClientManager.sendMessage Message is null");
            return null;
        }
        IPCHelper.logMessage("IpcClientManager.sendMessage222");
        IPCChannel channel = mChannelService;
        if (channel == null) return null;
        try {
            return channel.sendMessage(message);
        } catch (RemoteException e) {
            Log.e(TAG, "Call failed", e);
            handleDisconnect();
            IPCHelper.logMessage("IpcClientManager.sendMessage Remote Process Unreachable");
            return null;
        }
    }

    private void flushTagSnapshot() {
        IPCChannel channel = mChannelService;
        // Sends a copy of the whole local snapshot. On the main side syncTags only adds or
        // overwrites entries, so a tag dropped locally while disconnected stays registered there.
        if (!enable() || channel == null || mLocalTagSnapshot.isEmpty()) return;
        try {
            channel.syncProcessTags(new HashMap<>(mLocalTagSnapshot));
        } catch (RemoteException e) {
            handleDisconnect();
        }
    }

    /**
     * True only when a channel exists and the callback registration has succeeded.
     */
    public boolean enable() {
        return mChannelService != null && isRegistered.get();
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "Service connected");

            isConnecting.set(false);
            mChannelService = IPCChannel.Stub.asInterface(binder);

            String processName = IPCHelper.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                processName = Process.myPid() + "_default";
            }

            // linkToDeath comes first so a death during registration still reaches
            // mDeathRecipient. isRegistered must be set before flushTagSnapshot, which returns
            // early unless enable() is true. The listener is told last, after the tags are sent.
            try {
                binder.linkToDeath(mDeathRecipient, 0);
                mChannelService.registerCallback(processName, mLocalCallback);
                isRegistered.set(true);

                flushTagSnapshot();

                if (mListener != null) {
                    mListener.onConnected();
                }

            } catch (RemoteException e) {
                handleDisconnect();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Both this and onBindingDied funnel into handleDisconnect, which schedules the
            // rebind.
            handleDisconnect();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            handleDisconnect();
        }
    };

    /**
     * The binder object that the main process calls into for messages and state pushes.
     */
    private final IPCCallback.Stub mLocalCallback = new IPCCallback.Stub() {
        @Override
        public String[] sendMessage(BBIPCMessage message) throws RemoteException {
            if (message == null) return  null;
            Log.d(TAG, "[Callback] From [" + message.getSenderProcessName() + "]: " + message.getContent());
            // An async message runs on a worker thread and null returns to the caller at once, so
            // its result is dropped. A sync message runs on the calling binder thread, and its
            // result returns to the main process.
            if(message.isAsync()){
                IPCHelper.runInThread(() -> {
                    try {
                        sendMessageImpl(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
                return null;
            }
            return sendMessageImpl(message);
        }

        public String[] sendMessageImpl(BBIPCMessage message) throws RemoteException {
            Object result = BBIPCUtil.dealMethod(message.getContent());
            if(result == null) return null;
            // The reply pair is the JSON of the result and its class name; a null result gives a
            // null reply.
            return new String[]{IPCHelper.toJson(result), result.getClass().getName()};
        }


        @Override
        public void updateProcessList(List<String> processes) throws RemoteException {
            IPCHelper.log("IPCTest","updateProcessList:"+processes,"processName:"+IPCHelper.getProcessName());
            if (processes == null) {
                mAvailableProcesses.clear();
                return;
            }
            mAvailableProcesses.clear();
            mAvailableProcesses.addAll(processes);
        }

        @Override
        public void updateProcessTags(Map<String, String> tags) throws RemoteException {
            IPCHelper.log("IPCTest","updateProcessTags:"+tags,"processName:"+IPCHelper.getProcessName());
            if (tags == null) {
                mProcessTags.clear();
                return;
            }
            mProcessTags.clear();
            mProcessTags.putAll(tags);
        }
    };

    /**
     * Runs on a binder thread. It nulls the channel first, then handleDisconnect resets the rest
     * and posts the reconnect through the main-looper Handler.
     */
    private final IBinder.DeathRecipient mDeathRecipient = () -> {
        Log.e(TAG, "Binder died. Reconnecting...");
        mChannelService = null;
        handleDisconnect();
    };
}
