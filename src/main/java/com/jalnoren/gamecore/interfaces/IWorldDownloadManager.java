/*
 * Declares the download operations the game core relies on, with each task addressed by its
 * package name. A download is built or started from a GameAndVideoBean, optionally with an extra
 * map and a start-after-download flag. Tasks can then be paused or removed, and their busy state
 * and progress queried. Download info can be read singly or as a list.
 */
package com.jalnoren.gamecore.interfaces;

import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.gamecore.download.DownloadBuilder;

import java.util.List;
import java.util.Map;

/**
 * Description :  下载管理接口
 */
public interface IWorldDownloadManager {

    //获取构建器
    DownloadBuilder Builder(GameAndVideoBean data);

    DownloadBuilder Builder(GameAndVideoBean data, boolean startAfterDown);

    int download(GameAndVideoBean data, Map<String, Object> map, boolean startAfterDown);

    void removeAsync(String packageName);

    boolean remove(String packageName);

    void pause(String packageName);

    /**
     * 下载任务是否繁忙
     */
    boolean isBusy();

    /**
     * 是否正在下载
     */
    boolean isDownloading(String packageName);

    /**
     * 初始化
     */
    void initData();

    List<GameDownloadInfo> getDownloadList();

    GameDownloadInfo getDownloadInfo(String packageName);

    GameDownloadInfo getDownloadingInfo(String packageName);

    /**
     * 更新下载进度
     */
    void updateProgress(String packageName, boolean force);

    List<String> getDownloadInterruptList();

}
