/*
 * Reuses the NormalDownloadTask flow for a pack whose download has already finished.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

/**
 * 已下载完成但未安装的子包：重新走一遍下载流程，已存在的压缩包不再下载，直接解压、安装并更新本地数据
 */
public class NormalInstallTask extends NormalDownloadTask {

    public NormalInstallTask(PackDownloadInfo packDownloadInfo) {
        super(packDownloadInfo);
    }

    /**
     * Empty override, so this task adds no download-end step of its own to the inherited flow.
     */
    @Override
    protected void downloadEnd() {
    }
}
