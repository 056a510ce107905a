/*
 * Contract for a pluggable download engine. support says whether it handles a key, and getPriority
 * defaults to 0. download, pause, cancel, cache removal and state refresh each act on one pack.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

/**
 * 子包下载引擎
 */
public interface IPackDownloadEngine {

    /**
     * @return 0 普通下载，1 Bundle下载
     */
    int getDownloadType();

    boolean support(String key);

    default int getPriority() {
        return 0;
    }

    CommonResult download(PackDownloadInfo downloadInfo);

    boolean pause(String key);

    boolean pause(PackDownloadInfo downloadInfo);

    void cancel(String key, PackDownloadInfo downloadInfo);

    void removeDownloadCache(PackDownloadInfo downloadInfo);

    void refreshDownloadState(String key);
}
