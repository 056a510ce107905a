/*
 * Process-wide singleton over HandlerThreadManager that adds only the thread tag "PackDownload".
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.base.template.HandlerThreadManager;

/**
 * 子包下载的调度线程，任务按提交顺序依次执行
 */
public class DownloadThreadManager extends HandlerThreadManager {
    /**
     * Eager static initialization creates the instance when the class loads, so getInstance needs
     * no locking.
     */
    private static final DownloadThreadManager INSTANCE = new DownloadThreadManager();

    public static DownloadThreadManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getThreadTag() {
        return "PackDownload";
    }
}
