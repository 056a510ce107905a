/*
 * Runs sub-package downloads as one NormalDownloadTask per package key, kept in a concurrent map
 * so that a key never has two live tasks. download creates a task, registers it and starts it; the
 * task's downloadEnd callback removes its own entry, while pause and refreshDownloadState look
 * tasks up by key. Cancelling stops the URL downloads of the resource and language configs,
 * deletes their files, then removes and cancels the task. Completion is judged from each config's
 * state or from the downloaded file on disk.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.log.ILogMessage;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.download.BaseDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.BasePackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadListener;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.jalnoren.utils.ToastUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NormalDownloadEngine extends BaseFileTypeHelper implements IPackDownloadEngine {

    private static final String FILE_TYPE = "PACK_DOWNLOAD";

    private static NormalDownloadEngine INSTANCE = new NormalDownloadEngine();

    public static NormalDownloadEngine getInstance() {
        return INSTANCE;
    }

    /**
     * The key is PackDownloadInfo.getKey(). An entry lives from download until its task ends or is
     * cancelled.
     */
    private Map<String, NormalDownloadTask> downloadTaskMap = new ConcurrentHashMap<>();

    public NormalDownloadEngine() {
        // Every construction, including the static INSTANCE, registers the object with
        // FileTypeManager under getFileType.
        FileTypeManager.getInstance().addFileType(this);
    }
    private PackDownloadListener downloadListener;
    @Override
    public String getFileType() {
        return FILE_TYPE;
    }

    @Override
    public String getTitle() {
        return "子包下载管理";
    }

    @Override
    public void removeDownloadCache(PackDownloadInfo gameDownloadInfo) {
        // This only stops the configs' URL downloads and deletes their files through the private
        // cancel; the task map is left untouched.
        if (gameDownloadInfo == null) {
            return;
        }
        cancel(gameDownloadInfo);
    }
    @Override
    public void refreshDownloadState(String key) {

        NormalDownloadTask downloadTask = downloadTaskMap.get(key);
        if (downloadTask == null) {
            return;
        }
        downloadTask.refreshDownloadState();
    }

    @Override
    public CommonResult download(PackDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo == null) {
            return new CommonResult(false, "参数异常");
        }
        try {
            if (BBHelper.isDebug()) {
                String msg = gameDownloadInfo.getPackType() == 2 ? "U2D" : "Cocos";
                ToastUtil.showToastShort(msg + "开始默认下载：" + gameDownloadInfo.getKey());
            }
            // If a task already exists for the key, nothing new is started and only a log line is
            // written. Success is still returned, so callers cannot tell a fresh start from a
            // download already running.
            NormalDownloadTask downloadTask = downloadTaskMap.get(gameDownloadInfo.getKey());
            if (downloadTask == null) {
                // downloadEnd removes the entry by key so that a later download call for the same
                // package builds a new task. In debug builds a failure to remove it is rethrown.
                downloadTask = new NormalDownloadTask(gameDownloadInfo) {
                    @Override
                    protected void downloadEnd() {
                        try {
                            downloadTaskMap.remove(gameDownloadInfo.getKey());
                        } catch (Exception e) {
                            if (BBHelper.isDebug()) {
                                throw e;
                            }
                            e.printStackTrace();
                        }
                    }
                };
                downloadTaskMap.put(gameDownloadInfo.getKey(), downloadTask);
                // The task is put in the map before start, so a downloadEnd fired during start
                // finds and removes its entry.
                downloadTask.start();
            } else {
                LogUtil.d(PackDownloadManage.TAG, new ILogMessage() {
                    @Override
                    public Object getMessage() {
                        return "当前子包已经在下载，不新建下载任务：" + gameDownloadInfo.getKey();
                    }
                });
            }
            return new CommonResult(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when something in the try block throws, for example during task creation or
        // start.
        return new CommonResult(false, "未知异常");
    }
    @Override
    public boolean pause(String key) {

        // Returns true only when a task is registered for the key; the pause itself is delegated
        // to that task.
        NormalDownloadTask downloadTask = downloadTaskMap.get(key);
        if (downloadTask != null) {
            downloadTask.pause();
            return true;
        }
        return false;
    }

    @Override
    public boolean pause(PackDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo == null) {
            return false;
        }
        /**
         * 先暂停列表中所有地址的下载
         */
        List<String> downloadList = gameDownloadInfo.getDownloadList();
        if (downloadList != null && downloadList.size() != 0) {
            for (String baseDownloadInfo : downloadList) {
                DownloadManager.pauseByUrl(baseDownloadInfo);
            }
        }
        return pause(gameDownloadInfo.getKey());
    }

    @Override
    public void cancel(String key, PackDownloadInfo gameDownloadInfo) {
        // An empty key skips everything, including file deletion. Files and URL downloads are
        // cleared through removeDownloadCache before the task is taken out of the map and
        // cancelled.
        if (!TextUtils.isEmpty(key)) {
            removeDownloadCache(gameDownloadInfo);
            NormalDownloadTask downloadTask = downloadTaskMap.remove(key);
            if (downloadTask != null) {
                downloadTask.cancel();
            }
        }
    }

    private void postUpdate(BaseDownloadInfo downloadInfo) {
        if (downloadListener != null) {
            downloadListener.onDownloadUpdate(downloadInfo);
        }
    }

    private void cancel(PackDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo == null) {
            return;
        }
        cancel(gameDownloadInfo.getResourceInfo());
        cancel(gameDownloadInfo.getLanguageInfo());
    }

    /**
     * Stops the config's URL download and deletes the downloaded archive, the unzipped output and
     * the final path. A null config is skipped, so a package that has only one of the two configs
     * is handled.
     */
    private void cancel(BasePackDownloadInfo.PackDownloadConfig downloadConfig) {
        if (downloadConfig != null) {
            DownloadManager.cancelByUrl(downloadConfig.url);
            PackHelper.deleteFile(downloadConfig.downloadFilePath);
            PackHelper.deleteFile(downloadConfig.unZipFilePath);
            PackHelper.deleteFile(downloadConfig.path);
        }
    }

    /**
     * True only when at least one config exists and every present config counts as downloaded. For
     * example, a finished resource with no language config gives true; a finished resource with a
     * language config that is pending and absent on disk gives false.
     */
    public boolean isDownloaded(PackDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo == null) {
            return false;
        }
        if (gameDownloadInfo.getResourceInfo() == null
                && gameDownloadInfo.getLanguageInfo() == null) {
            return false;
        }
        if (gameDownloadInfo.getResourceInfo() != null
                && !isResourceDownloaded(gameDownloadInfo.getResourceInfo())) {
            return false;
        }
        if (gameDownloadInfo.getLanguageInfo() != null
                && !isResourceDownloaded(gameDownloadInfo.getLanguageInfo())) {
            return false;
        }
        return true;
    }
    protected boolean isResourceDownloaded(BasePackDownloadInfo.PackDownloadConfig downloadConfig) {
        if (downloadConfig == null) {
            return false;
        }
        // Any of these three states counts as finished without touching the disk. Otherwise the
        // file at the URL's download path decides, so an archive already on disk also counts.
        if (downloadConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_DOWNLOAD_COMPLETED
                || downloadConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_UNZIP_SUCCESS
                || downloadConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_DONE) {
            return true;
        }
        String absDownloadPath = PackHelper.getDownloadPath(downloadConfig.url);
        if (FileUtils.isFileExists(absDownloadPath)) {
            return true;
        }
        return false;
    }
    @Override
    public int getDownloadType() {
        return PackDownloadManage.DownloadType.NORMAL;
    }
    /**
     * Accepts every download type string, so this engine can serve any request; getPriority
     * reports 1.
     */
    @Override
    public boolean support(String downloadType) {
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
