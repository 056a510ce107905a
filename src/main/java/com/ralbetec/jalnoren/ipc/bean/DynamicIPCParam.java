/*
 * Holds the per-call routing settings for one IPC action: which process to reach (by tag, by name
 * or by provider authority) and whether the caller waits for a reply. Each static factory sets at
 * most one target plus the async flag, and the constructor fills in the sender process name.
 */
package com.ralbetec.jalnoren.ipc.bean;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;

/**
 * 动态指定每个动作的通信参数
 */
public class DynamicIPCParam {
    // 目标进程标签
    public String processTag;
    // 目标进程名称
    public String targetProcessName;
    // 发送消息的进程<自动获取>
    public String senderProcessName;

    //target cp
    public String authority;
    //异步/同步：同步会等待返回值
    public boolean async;


    public DynamicIPCParam() {
        senderProcessName = IPCHelper.getProcessName();
    }

    /**
     * True only when tag, target name and authority are all empty, so a parameter built by
     * toMainProcessParam counts as empty.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(processTag) && TextUtils.isEmpty(targetProcessName) && TextUtils.isEmpty(authority);
    }

    public static DynamicIPCParam toMainProcessParam(boolean async) {
        DynamicIPCParam ipcBean = new DynamicIPCParam();
        ipcBean.async = async;
        return ipcBean;
    }

    public static DynamicIPCParam toTargetProcess(String targetProcessName, boolean async) {
        DynamicIPCParam ipcBean = new DynamicIPCParam();
        ipcBean.targetProcessName = targetProcessName;
        ipcBean.async = async;
        return ipcBean;
    }

    public static DynamicIPCParam toTargetProcessTag(String processTag, boolean async) {
        DynamicIPCParam ipcBean = new DynamicIPCParam();
        ipcBean.processTag = processTag;
        ipcBean.async = async;
        return ipcBean;
    }

}
