package com.jalnoren.plugins.pao;

import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.listeners.DownloadListener;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * Downloads with the downloader's own listener, and APK downloads for the system installer.
 */
public class BaseDownloadManagerPao extends BasePao {

    public static void startSimpleDownload(String url, String filePath, boolean overwrite, IDownloadListener listener) {
        if (overwrite && filePath != null) {
            new java.io.File(filePath).delete();
        }
        DownloadManager.download(url, filePath, listener);
    }

    /**
     * Downloads the app's APK and hands it to the installer when done.
     */
    public static void downloadApkForSystem(OpenAppBean bean, DownloadListener listener) {
        if (bean == null) {
            return;
        }
        DownloadManagerPao.startDownloadSelfApk(bean.url, bean.appName, bean.appKey, true, bean.adType, listener);
    }
}
