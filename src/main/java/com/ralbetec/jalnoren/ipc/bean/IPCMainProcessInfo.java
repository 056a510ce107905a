package com.ralbetec.jalnoren.ipc.bean;

/**
 * The process that serves IPC calls sent with no other target: its tag, process name, package
 * and ContentProvider authority. The tag "Main" names the app's main process, whose process name
 * is the package name.
 */
public class IPCMainProcessInfo {
    public String processName;
    public String processTag;
    public String packageName;
    public String authority;

    public IPCMainProcessInfo(String processName, String packageName, String authority) {
        this.processTag = processName;
        this.processName = "Main".equals(processName) ? packageName : processName;
        this.packageName = packageName;
        this.authority = authority;
    }
}
