/*
 * Static helpers for the download layer: one finishes a restored download whose files may already
 * be present, and a pair of methods gets and sets a process-wide URL-caching switch.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.packmanager.download.engine.GameAssetsDownloadEngine;
import com.ralbetec.jalnoren.packmanager.download.engine.NormalDownloadEngine;
import com.ralbetec.jalnoren.packmanager.download.engine.NormalInstallTask;

public class PackDownloadHelper {
    /**
     * Defaults to true, and is read and written only through the two enableCacheUrl methods.
     */
    private static boolean enableCacheUrl = true;

    /**
     * Does nothing for null. For Bundle downloads, GameAssetsDownloadEngine checks the install and
     * only the state is refreshed.
     */
    public static void checkInstallState(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }

        //资源类型独立安装
        if (downloadInfo.getDownloadType() == PackDownloadManage.DownloadType.Bundle) {
            boolean isInstall = GameAssetsDownloadEngine.getInstance().isInstall(downloadInfo.getKey());
            if (isInstall) {
                GameAssetsDownloadEngine.getInstance().refreshDownloadState(downloadInfo.getKey());
            }
        } else {
            // Any other type that NormalDownloadEngine reports as downloaded has its notice turned
            // off and gets a NormalInstallTask started.
            boolean isInstall = NormalDownloadEngine.getInstance().isDownloaded(downloadInfo);
            if (isInstall) {
                downloadInfo.setOpenNotice(false);
                NormalInstallTask installTask = new NormalInstallTask(downloadInfo);
                installTask.start();
            }
        }
    }

    public static boolean enableCacheUrl() {
        return enableCacheUrl;
    }

    public static void enableCacheUrl(boolean enableCacheUrl) {
        PackDownloadHelper.enableCacheUrl = enableCacheUrl;
    }
}
