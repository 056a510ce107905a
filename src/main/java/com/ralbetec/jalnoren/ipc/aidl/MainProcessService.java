/*
 * Bound service in the main process. Each bind returns an IPCChannel binder whose methods hand
 * every call to the IpcServerManager singleton, so all bound clients share one registry. Only
 * sendMessage checks the caller's UID.
 */
package com.ralbetec.jalnoren.ipc.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.ralbetec.jalnoren.ipc.IPCHelper;

import java.util.Map;

public class MainProcessService extends Service {
    private static final String TAG = "BBIPC";

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "Client binding...");
        // A new stub is created for each bind. It holds no state of its own, so every stub reaches
        // the same singleton.
        return new IPCChannel.Stub() {
            @Override
            public void registerCallback(String processName, IPCCallback callback) throws RemoteException {
                IpcServerManager.getInstance().registerClient(processName, callback);
            }

            @Override
            public void unRegisterCallback(String processName) {
                IpcServerManager.getInstance().unregisterClient(processName);
            }

            @Override
            public void setProcessTag(String tag, String processName) throws RemoteException {
                IpcServerManager.getInstance().registerTag(tag, processName);
            }

            @Override
            public void removeProcessTag(String tag, String processName) throws RemoteException {
                IpcServerManager.getInstance().unregisterTag(tag, processName);
            }

            @Override
            public void syncProcessTags(Map<String, String> tags) throws RemoteException {
                IpcServerManager.getInstance().syncTags(tags);
            }

            @Override
            public String[] sendMessage(BBIPCMessage message) throws RemoteException {
                IPCHelper.logMessage("MainProcessService.sendMessage111");

                // 安全检查：只允许同一 UID 的调用方
                if (Binder.getCallingUid() != Process.myUid()) {
                    throw new SecurityException("Invalid UID");
                }
                IPCHelper.logMessage("MainProcessService.sendMessage222");
                // Routing and any reply from a target process come from
                // IpcServerManager.sendMessage.
                return IpcServerManager.getInstance().sendMessage(message);
            }
        };
    }


    /**
     * Only logs here; the registry's state in IpcServerManager is not cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service destroyed.");
    }
}
