package com.jalnoren.gamecore.interfaces;

import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.download.WorldBaseDownloadInfo;

/**
 * One way of downloading a legacy game (by URL, or as an asset bundle).
 */
public interface IWorldDownload {

    boolean isSupport(GameAndVideoBean gameAndVideoBean);

    boolean download(GameDownloadInfo gameDownloadInfo);

    void pause(String key);

    void pause(GameDownloadInfo gameDownloadInfo);

    void cancel(String key, GameDownloadInfo gameDownloadInfo);

    WorldBaseDownloadInfo getWorldBaseDownloadInfo(String key);
}
