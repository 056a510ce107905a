/*
 * Downloads a game's list of URLs one at a time through DownloadManagerPao and broadcasts each
 * URL's status with postUpdate. download() wraps the info in a GameDownloadTask, starts it and
 * stores it in downloadTaskMap under the info's key. Pause, cancel and status lookups by key go
 * through that map. A task starts its next URL only from the completion callback, so a pause or
 * failure ends the chain. Cancelling cancels every URL in the list and deletes each URL's local
 * file.
 */
package com.jalnoren.gamecore.download;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.BaseDownloadInfo;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.bean.GameDownloadInfo;
import com.jalnoren.listeners.DownloadListener;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述	：DEFAULT下载实现类
 */
public class DefaultGameDownload extends BaseWorldDownload {
    /**
     * Created once when the class loads; getInstance always returns this same object, so every
     * caller shares one downloadTaskMap.
     */
    private static DefaultGameDownload instance = new DefaultGameDownload();

    public static DefaultGameDownload getInstance() {
        return instance;
    }

    /**
     * Maps a download key to its most recent task; a second download() with the same key
     * overwrites the earlier entry.
     */
    private Map<String, GameDownloadTask> downloadTaskMap = new HashMap<>();

    @Override
    public boolean download(GameDownloadInfo currDownloadInfo) {
        // Only a null info returns false; an info with an empty URL list still returns true, and
        // its task starts nothing.
        if (currDownloadInfo == null) {
            return false;
        }
        if (App.get().debug) {
            ToastUtil.showToastShort("开始默认下载：" + currDownloadInfo.key);
        }
        GameDownloadTask downloadTask = new GameDownloadTask(currDownloadInfo);
        // The task is started before it is put in the map, so the first URL's request is already
        // issued when the entry appears.
        downloadTask.startDownload();
        downloadTaskMap.put(currDownloadInfo.key, downloadTask);
        return true;
    }

    @Override
    public void pause(String key) {
        // Calls pauseByUrl for every URL the task was built with, not only the one currently
        // downloading.
        GameDownloadTask gameDownloadTask = downloadTaskMap.get(key);
        if (gameDownloadTask != null) {
            gameDownloadTask.pause();
        }
    }

    @Override
    public void pause(GameDownloadInfo currDownloadInfo) {
        // Uses the info's own URL list directly and does not look up a task in the map.
        List<String> downloadList = currDownloadInfo.getDownloadList();
        if (downloadList == null || downloadList.size() == 0) {
            return;
        }
        for (String url : downloadList) {
            DownloadManagerPao.pauseByUrl(url);
        }
    }

    @Override
    public void cancel(String key, GameDownloadInfo gameDownloadInfo) {
        // A null or empty key stops here, so the passed info's URLs are not cancelled either.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Cancels and deletes files for the passed info first; the stored task then repeats this
        // for the info it was created with.
        removeGame(gameDownloadInfo);
        GameDownloadTask gameDownloadTask = downloadTaskMap.get(key);
        if (gameDownloadTask != null) {
            gameDownloadTask.cancel();
        }
    }

    private void removeGame(GameDownloadInfo currDownloadInfo) {
        if (currDownloadInfo == null) {
            return;
        }
        cancel(currDownloadInfo);
    }

    @Override
    public WorldBaseDownloadInfo getWorldBaseDownloadInfo(String key) {
        // Returns the status object of the URL the task last started, or null when no task exists
        // for the key.
        GameDownloadTask gameDownloadTask = downloadTaskMap.get(key);
        if (gameDownloadTask != null) {
            return gameDownloadTask.worldBaseDownloadInfo;
        }
        return null;
    }

    private void cancel(GameDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo == null) {
            return;
        }
        List<String> downloadList = gameDownloadInfo.getDownloadList();
        if (downloadList == null || downloadList.size() == 0) {
            return;
        }
        for (String url : downloadList) {
            DownloadManagerPao.cancelByUrl(url, true);
            // Deletes the local file at the path GameDownloadUtil derives from the URL.
            FileUtils.delete(GameDownloadUtil.getDownloadFilePath(url));
        }
    }

    @Override
    public boolean isSupport(GameAndVideoBean gameAndVideoBean) {
        // Accepts every bean.
        return true;
    }

    public class GameDownloadTask {
        GameDownloadInfo gameDownloadInfo;
        List<String> urlList = new ArrayList<>();
        /**
         * Position of the next URL to start. It is incremented before that URL's download begins,
         * so after the first start it is 1.
         */
        int index = 0;
        String key;
        WorldBaseDownloadInfo worldBaseDownloadInfo;

        public GameDownloadTask(GameDownloadInfo currDownloadInfo) {
            // Copies the URLs into this task's own list, so the order is fixed when the task is
            // created.
            if (currDownloadInfo.getDownloadList() != null) {
                urlList.addAll(currDownloadInfo.getDownloadList());
            }
            key = currDownloadInfo.key;
            gameDownloadInfo = currDownloadInfo;
        }

        /**
         * 依次下载列表中的下一个地址，完成后继续下载下一个
         */
        public void startDownload() {
            // With three URLs, calls with index 0, 1 and 2 start them; the call after the third
            // completes sees index 3, which equals the size, and returns, ending the chain.
            if (urlList == null || urlList.size() <= index) {
                return;
            }
            String url = urlList.get(index);
            index++;
            String filePath = GameDownloadUtil.getDownloadFilePath(url);
            BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
            downloadInfo.setUrl(url);
            downloadInfo.setFilePath(filePath);
            downloadInfo.setValue("gameId", key);
            // Each URL gets a new status object, so progress reported by key covers only the
            // current URL. Callbacks below set state 1 on start, 2 while downloading, 3 on pause,
            // 10 on completion and 11 on failure.
            worldBaseDownloadInfo = new WorldBaseDownloadInfo();
            worldBaseDownloadInfo.key = key;
            worldBaseDownloadInfo.progress = 0;
            worldBaseDownloadInfo.state = 0;
            worldBaseDownloadInfo.url = url;
            worldBaseDownloadInfo.downloadType = 0;
            worldBaseDownloadInfo.rootPath = GameDownloadUtil.getGameRootPath(key);
            DownloadManagerPao.startDownload(downloadInfo, false, new DownloadListener() {
                @Override
                public void onStart(BaseDownloadInfo downloadGameInfo) {
                    worldBaseDownloadInfo.state = 1;
                    worldBaseDownloadInfo.totalSize = downloadGameInfo.getTotalBytes();
                    worldBaseDownloadInfo.downloadSize = downloadGameInfo.getSoFarBytes();
                    postUpdate(worldBaseDownloadInfo);
                }

                @Override
                public void onDownloading(BaseDownloadInfo downloadGameInfo) {
                    worldBaseDownloadInfo.state = 2;
                    worldBaseDownloadInfo.totalSize = downloadGameInfo.getTotalBytes();
                    worldBaseDownloadInfo.downloadSize = downloadGameInfo.getSoFarBytes();
                    postUpdate(worldBaseDownloadInfo);
                }

                @Override
                public void onPause(BaseDownloadInfo downloadGameInfo) {
                    worldBaseDownloadInfo.state = 3;
                    worldBaseDownloadInfo.totalSize = downloadGameInfo.getTotalBytes();
                    worldBaseDownloadInfo.downloadSize = downloadGameInfo.getSoFarBytes();
                    postUpdate(worldBaseDownloadInfo);
                }

                @Override
                public void onCompleted(BaseDownloadInfo downloadGameInfo) {
                    worldBaseDownloadInfo.state = 10;
                    worldBaseDownloadInfo.totalSize = downloadGameInfo.getTotalBytes();
                    worldBaseDownloadInfo.downloadSize = downloadGameInfo.getSoFarBytes();
                    postUpdate(worldBaseDownloadInfo);
                    // Posts the completed state first, then starts the next URL, which replaces
                    // worldBaseDownloadInfo with a new object.
                    startDownload();
                }

                @Override
                public void onFailed(BaseDownloadInfo downloadGameInfo, int errorCode
                        , String errorMsg) {
                    // No next URL is started after a failure, so the remaining URLs are not
                    // downloaded unless download() is called again.
                    worldBaseDownloadInfo.state = 11;
                    worldBaseDownloadInfo.totalSize = downloadGameInfo.getTotalBytes();
                    worldBaseDownloadInfo.downloadSize = downloadGameInfo.getSoFarBytes();
                    worldBaseDownloadInfo.errorCode = downloadGameInfo.getErrorCode();
                    worldBaseDownloadInfo.errorMsg = downloadGameInfo.getErrorMessage();
                    postUpdate(worldBaseDownloadInfo);
                }
            });
        }

        public void pause() {
            if (urlList == null || urlList.size() == 0) {
                return;
            }
            for (String url : urlList) {
                DownloadManagerPao.pauseByUrl(url);
            }
        }

        public void cancel() {
            // Calls the outer class's private cancel, which cancels and deletes files for every
            // URL in the task's info.
            DefaultGameDownload.this.cancel(gameDownloadInfo);
        }
    }
}
