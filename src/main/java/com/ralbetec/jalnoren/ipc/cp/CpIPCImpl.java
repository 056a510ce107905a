/*
 * Handles an IPC insert on the provider side: it rebuilds the message from the KEY_IPC JSON, then
 * either runs it in the background or runs it at once and packs the result into a Uri. In a
 * non-main process the call is executed locally; in the main process it is forwarded through
 * IpcServerManager.
 */
package com.ralbetec.jalnoren.ipc.cp;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.aidl.BBIPCMessage;
import com.ralbetec.jalnoren.ipc.aidl.IpcServerManager;
import com.ralbetec.jalnoren.ipc.core.BBIPCUtil;

public class CpIPCImpl implements IPCInterface {

    private static final CpIPCImpl instance = new CpIPCImpl();

    public static CpIPCImpl getInstance() {
        return instance;
    }

    @Override
    public Uri insert(Context context, ContentValues values) {
        if (values == null) {
            return null;
        }
        try {
            String uri = values.getAsString("KEY_URI");
            final BBIPCMessage message = IPCHelper.fromJson(values.getAsString("KEY_IPC"), BBIPCMessage.class);
            // Async messages return null immediately, and their result is discarded.
            if (message.isAsync()) {
                IPCHelper.runInThread(new Runnable() {
                    @Override
                    public void run() {
                        dealMethod(message);
                    }
                });
                return null;
            } else {
                // The KEY_URI string becomes the Uri path, and the two-element result becomes
                // query parameters.
                return CpIPCUtil.getCommonResultUri(uri, dealMethod(message));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }


    private String[] dealMethod(BBIPCMessage message) {
        if (!IPCHelper.isMainProcess()) {
            Object result = BBIPCUtil.dealMethod(message.getContent());
            if (result == null) {
                return null;
            }
            // The result is returned as its JSON text and runtime class name, the shape CpIPCUtil
            // expects.
            return new String[]{IPCHelper.toJson(result), result.getClass().getName()};
        } else {
            return IpcServerManager.getInstance().sendMessage(message);
        }
    }
}
