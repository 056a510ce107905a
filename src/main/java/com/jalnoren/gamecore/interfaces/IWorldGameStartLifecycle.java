package com.jalnoren.gamecore.interfaces;

import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

/**
 * 下载完成后提示启动游戏的视图
 */
public interface IWorldGameStartLifecycle extends ILifecycle {

    void show(PackDownloadInfo downloadInfo);

    /** The host page's notch (display cutout) margins. */
    void onNotchUpdate(int left, int top, int right, int bottom);
}
