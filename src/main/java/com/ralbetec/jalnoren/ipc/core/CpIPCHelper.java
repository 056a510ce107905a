/*
 * Sends a serialized message to another process through a content provider insert and reads the
 * reply back from the returned Uri. The message goes as JSON into the insert values, together with
 * the target content URI. The provider side encodes the result and its type as query parameters,
 * which CpIPCUtil extracts here.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.aidl.BBIPCMessage;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;
import com.ralbetec.jalnoren.ipc.cp.CpIPCUtil;

/**
 * ContentProvider 支持各进程间通信
 */
public class CpIPCHelper {
    //标识
    public static final String TAG = "BBIPC";
    //ipc 消息存放key
    public static final String KEY_IPC = "KEY_IPC";
    //ipc URI存放key
    public static final String KEY_URI = "KEY_URI";


    /**
     * 发送消息到目标进程
     * 因为下方都是同步方法，该方法要在子线程执行，返回结果
     *
     * @return [0]返回结果 [1]返回类型
     */
    public static String[] sendMessage(DynamicIPCParam bean, final BBIPCMessage ipcMessage) {
        // A null message, null or empty content, or a null bean all yield null without any
        // provider call.
        if (ipcMessage == null || TextUtils.isEmpty(ipcMessage.getContent()) || bean == null) {
            return null;
        }
        try {
            String authority = bean.authority;
            if (TextUtils.isEmpty(authority)) {
                //未指定时使用主进程的授权
                authority = IPCHelper.getMainProcessAuthority();
            }
            String contentAuthority = CpIPCUtil.getContentUri(authority);
            ContentResolver resolver = IPCHelper.getAppContext().getContentResolver();
            if (resolver == null) {
                return null;
            }
            ContentValues values = new ContentValues();
            values.put(KEY_IPC, IPCHelper.toJson(ipcMessage));
            values.put(KEY_URI, contentAuthority);
            Uri uri = resolver.insert(Uri.parse(contentAuthority), values);
            // A null Uri, or a Uri with no result parameter, gives null here, so a caller cannot
            // tell a null result from a failed call.
            String result = CpIPCUtil.getCommonResultParameter(uri);
            if (result == null) {
                return null;
            }
            return new String[]{result, CpIPCUtil.getCommonResultType(uri)};
        } catch (Throwable e) {
            IPCHelper.logE(TAG, "IPC 通信异常:" + e.getMessage());
        }
        return null;
    }
}
