/*
 * Abstract base for download implementations that lets subclasses broadcast a status object on the
 * RxBus under WorldBaseDownloadInfo.TAG.
 */
package com.jalnoren.gamecore.download;

import com.jalnoren.gamecore.interfaces.IWorldDownload;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * 描述	：下载基类
 */
public abstract class BaseWorldDownload implements IWorldDownload {

    /**
     * 下载回调的状态
     * 声明为protected，表示其子类也可以调用
     */
    protected void postUpdate(WorldBaseDownloadInfo worldDownloadInfo) {
        RxBus.get().post(WorldBaseDownloadInfo.TAG, worldDownloadInfo);
    }

}
