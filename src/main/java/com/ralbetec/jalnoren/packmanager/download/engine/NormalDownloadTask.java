/*
 * Drives one sub-pack through a fixed chain of stages: download the resource zip, download the
 * language zip, unzip each, move the unzipped directories into place, then write the local pack
 * data. nextStep pairs checkNextStep, which advances downloadStep (0→1→2→3→4→5→10), with execute,
 * which runs that stage. A stage that finishes synchronously returns true and the chain recurses
 * at once; otherwise a download callback or delayed runnable calls nextStep later. Every ending
 * path goes through setDownloadEnd, which forces step 11 so the subclass hook downloadEnd runs.
 * Download failures and slow progress switch to other URLs, first from a locally cached list and
 * then from server lookups in NetSourceTask.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.download.BasePackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.download.PackNetWorkChangeListener;
import com.ralbetec.jalnoren.packmanager.fileinfo.NetDownloadFileFactory;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackDownloadFileInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.MD5Util;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 子包下载任务，依次执行：下载资源包、下载语言包、解压资源包、解压语言包、安装、更新本地数据
 */
public abstract class NormalDownloadTask implements PackNetWorkChangeListener {
    /**
     * Suffix added to an existing install path so a fresh unzip goes to a side directory rather
     * than over the old files; install later renames that directory onto the real path.
     */
    private static final String FILE_RESOURCE_UNZIP_SUFFIX = "_unzip";  //文件默认后缀
    /**
     * Cap on server lookups for other sources; once NetSourceTask.retryCount reaches it,
     * requestNextDownloadSourceInfo returns a failure without asking.
     */
    private static final int MAX_DOWNLOAD_COUNT = 10;
    /**
     * Milliseconds of wall-clock time since packDownloadInfo's update time after which a download
     * counts as slow; compared with System.currentTimeMillis, not the uptime clock.
     */
    private static final long UPDATE_TIME_OUT = 40000L;  //弱网超时时间
    /**
     * Limit on the uptime clock since lastUpdateTime; in refreshDownloadState, reaching it pauses
     * the downloads and fails the task.
     */
    private static final long MAX_UPDATE_TIME = 120000L; //最大的无刷新时间
    /**
     * A slow download switches URL only while overall progress is 0 and fewer than 400 KB have
     * arrived, unless the caller passes ignoreDownloadSize.
     */
    private static final long MIN_DOWNLOAD_SIZE = 400 * 1024; //判断是否下载过慢的最大下载大小
    PackDownloadInfo packDownloadInfo;
    String key;
    /**
     * packMd5 and langMd5 are read from PackFileManager once at construction; when non-empty,
     * NetSourceTask rejects any server source info with a different MD5 and stops asking.
     */
    String packMd5;        //可能为空
    String langMd5;
    int packType;
    String title;
    String packID;

    /**
     * 0 before start, 1–5 for the download, unzip and install stages, 10 for the local data
     * update, 11 once ended. Download listener callbacks act only while it is 1 or 2.
     */
    int downloadStep = 0;
    /**
     * Created lazily on the first run of each download stage and then reused, so the list of
     * remaining URLs persists across URL switches within this task.
     */
    ResourceDownloadState sourceDownloadState;
    ResourceDownloadState langDownloadState;
    /**
     * One instance serves both resource types, so the server's answer for a given index is fetched
     * once and then gives both the pack URL and the language URL.
     */
    NetSourceTask netSourceTask = new NetSourceTask(); // 存取动态接口拿到的下载地址信息
    /**
     * Non-null only while a download attempt is in flight. Callbacks and checkChangeDownloadUrl
     * reset it to null, and refreshDownloadState then skips its slow-download check.
     */
    DownloadResourceTask downloadResourceTask;

    boolean isDownloading = false;                      // 是否在下载中
    /**
     * 0 means no download is being watched, which turns off the two-minute timeout in
     * refreshDownloadState.
     */
    long lastUpdateTime = 0;                            // 最后进度更新时间
    String curDownloadUrl;                              // 当前下载地址
    /**
     * Follows downloadStep for stages 1 to 10 but is never set to 11, so log lines written after
     * the task ends still name the last real stage.
     */
    int lastStep = downloadStep;                        // 最后一步

    /**
     * The expected MD5s are looked up by key here and stay fixed for the task's lifetime, even if
     * PackFileManager is updated by a later server lookup.
     */
    public NormalDownloadTask(PackDownloadInfo packDownloadInfo) {
        this.packDownloadInfo = packDownloadInfo;
        this.key = packDownloadInfo.getKey();
        this.packMd5 = PackFileManager.getInstance().getPackMd5(key);
        this.langMd5 = PackFileManager.getInstance().getLangMd5(key);
        this.packType = packDownloadInfo.getPackType();
        this.title = packDownloadInfo.getName();
        this.packID = packDownloadInfo.getPackId();
    }

    /**
     * 开始下载
     */
    public void start() {
        // Repeat calls after the first are ignored; nothing in this class sets isDownloading back
        // to false.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        downloadStep = 0;
        // Starts the chain on ThreadManager rather than the caller's thread; synchronous stages
        // then run one after another inside nextStep.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                nextStep();
            }
        });
    }

    /**
     * Recursion continues only while execute reports a synchronous finish. For example, with no
     * language info, step 2 returns true and step 3 runs at once. When checkNextStep refuses to
     * advance, the subclass is told through downloadEnd.
     */
    private void nextStep() {
        if (checkNextStep()) {
            if (execute()) {
                nextStep();
            }
        } else {
            downloadEnd();
        }
    }

    /**
     * Maps each step to the next, skipping from 5 straight to 10. Step 10 moves to 11 and returns
     * false, and 11 or any other value falls to default, so the chain ends on both.
     */
    private boolean checkNextStep() {
        switch (downloadStep) {
            case 0:
                downloadStep = 1;
                lastStep = 1;
                return true;
            case 1:
                downloadStep = 2;
                lastStep = 2;
                return true;
            case 2:
                downloadStep = 3;
                lastStep = 3;
                return true;
            case 3:
                downloadStep = 4;
                lastStep = 4;
                return true;
            case 4:
                downloadStep = 5;
                lastStep = 5;
                return true;
            case 5:
                downloadStep = 10;
                lastStep = 10;
                return true;
            case 10:
                downloadStep = 11;
                return false;
            default:
                return false;
        }
    }

    /*
     *    执行相应的方法，返回是否单次操作完成（非异步），非异步后会自动进入下一步骤
     */
    private boolean execute() {
        lastUpdateTime = 0; // 每个步骤开始将上一次的进度时间戳置为0，避免错误的超时
        // Stages 1 to 5 post an update before running, so the saved state and the manager's
        // listeners see the new stage even if it finishes at once.
        switch (downloadStep) {
            case 1:
                postUpdate();
                return downloadSource();
            case 2:
                postUpdate();
                return downloadLangInfo();
            case 3:
                postUpdate();
                return unZipPackResource();
            case 4:
                postUpdate();
                return unZipLangInfo();
            case 5:
                postUpdate();
                return install(); // 安装
            // No postUpdate here: downloadCompleted ends through setDownloadEnd, which posts on
            // its own.
            case 10:
                downloadCompleted(); // 更新本地数据
                // False because downloadCompleted has already called setDownloadEnd, which ran
                // nextStep itself; returning true would run the chain a second time.
                return false;
            default:
                return false;
        }
    }

    /**
     * 暂停下载
     */
    public void pause() {
        // Pauses both URLs with DownloadManager. Only during steps 0 to 2 is the task marked
        // Paused and ended here; once unzipping or installing has begun, the pending delayed
        // runnables continue.
        if (packDownloadInfo == null) {
            return;
        }

        if (packDownloadInfo.getResourceInfo() != null) {
            DownloadManager.pauseByUrl(packDownloadInfo.getResourceInfo().url);
        }
        if (packDownloadInfo.getLanguageInfo() != null) {
            DownloadManager.pauseByUrl(packDownloadInfo.getLanguageInfo().url);
        }
        if (downloadStep == 0 || downloadStep == 1 || downloadStep == 2) {
            packDownloadInfo.setState(BasePackDownloadInfo.State.Paused);
            setDownloadEnd();
        }
    }

    public void cancel() {
        if (packDownloadInfo == null) {
            return;
        }

        // Forcing step 11 makes later listener callbacks, which require step 1 or 2, return
        // without touching state.
        packDownloadInfo.setState(BasePackDownloadInfo.State.Failed); // 任务取消
        cancel(packDownloadInfo.getResourceInfo());  // 资源包任务取消
        cancel(packDownloadInfo.getLanguageInfo());  // 语言包任务取消
        downloadStep = 11;
        setDownloadEnd();
    }

    /**
     * For one config, cancels its download and deletes the downloaded zip, any partial unzip
     * directory and the install path. A null config does nothing.
     */
    private void cancel(BasePackDownloadInfo.PackDownloadConfig packDownloadConfig) {
        if (packDownloadConfig != null) {
            DownloadManager.cancelByUrl(packDownloadConfig.url);
            // 删除文件
            PackHelper.deleteFile(packDownloadConfig.downloadFilePath); //删除下载文件（下载中时就没有）
            PackHelper.deleteFile(packDownloadConfig.unZipFilePath);//删除解压路径（只有在解压中时才有）
            PackHelper.deleteFile(packDownloadConfig.path); //删除安装路径
        }
    }

    /*
     *    下载资源包
     */
    private boolean downloadSource() {
        // True means skip to the next stage (no resource info, or zip already on disk). False
        // means a network download has started and its listener will continue the chain.
        BasePackDownloadInfo.PackDownloadConfig resourceInfo = packDownloadInfo.getResourceInfo();
        if (resourceInfo == null) {
            log("无需下载资源包！！！");
            return true;
        }
        if (sourceDownloadState == null) {
            sourceDownloadState = new ResourceDownloadState(ResourceDownloadState.TYPE_PACK, resourceInfo.url);
        }
        return downloadResource(resourceInfo, sourceDownloadState);
    }

    /*
     *    下载语言包
     */
    private boolean downloadLangInfo() {
        // Same flow as downloadSource, with its own ResourceDownloadState so the language URLs are
        // tracked separately.
        BasePackDownloadInfo.PackDownloadConfig languageInfo = packDownloadInfo.getLanguageInfo();
        if (languageInfo == null) {
            log("无需下载语言包！！！");
            return true;
        }
        if (langDownloadState == null) {
            langDownloadState = new ResourceDownloadState(ResourceDownloadState.TYPE_LANG, languageInfo.url);
        }
        return downloadResource(languageInfo, langDownloadState);
    }

    /*
     *    解压资源包
     */
    private boolean unZipPackResource() {
        BasePackDownloadInfo.PackDownloadConfig packDownloadConfig = packDownloadInfo.getResourceInfo();
        if (packDownloadConfig == null) {
            log("资源包无需解压");
            return true;      // 无需解压，进入下一步骤
        }

        // A config already marked unzipped or done, e.g. in a resumed task, skips this stage.
        if (packDownloadConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_DONE
                || packDownloadConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_UNZIP_SUCCESS) {
            log("资源包已解压过");
            return true;
        }
        //如果已经有文件存在，且不是我们终点要解压的文件名，说明上次解压没有完成，则直接删除
        if (!TextUtils.isEmpty(packDownloadConfig.unZipFilePath) && FileUtils.isFileExists(packDownloadConfig.unZipFilePath)) {
            log("有解压未完成的文件存在，正在删除该文件");
            PackHelper.deleteFile(packDownloadConfig.unZipFilePath);
        }

        // The root path is built from the key and pack MD5 when missing, because the install path
        // below is computed from it.
        if (TextUtils.isEmpty(packDownloadInfo.getRootPath())) {
            packDownloadInfo.setRootPath(PackHelper.getPackRootPath(packDownloadInfo.getKey(), packDownloadInfo.getPackMd5()));
        }
        //设置解压主文件目录（预先设置好防止后续出问题）
        packDownloadConfig.path = PackHelper.getResourcePath(packDownloadInfo.getRootPath(), packDownloadInfo.getPackType());

        // Unzipping runs in a runnable delayed by 200 ms, and this method returns false, so the
        // chain pauses here and resumes from the runnable.
        log("延迟200毫秒开始解压资源包");
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                log("开始解压资源包");
                // Clearing unZipFilePath makes unZipResource choose the target again: the install
                // path if free, otherwise the path with the unzip suffix.
                packDownloadConfig.unZipFilePath = null;
                // needReplace is false, so an existing install directory is kept and the zip goes
                // to the side directory for install to rename later.
                CommonResult unZipResult = unZipResource(packDownloadConfig, false); // 解压中

                if (unZipResult.isSuccess()) { //解压成功
                    log("资源包解压成功");
                    postUpdate();
                    nextStep();
                } else { // 解压失败-更新失败
                    log("资源包解压失败", unZipResult);
                    packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
                    // The result's data is cast to String and stored as the file MD5 on the error;
                    // unZipResource sets it on an MD5 mismatch.
                    PackDownloadError errorInfo = new PackDownloadError("解压资源包异常", 0, unZipResult.getMsg(), packDownloadConfig.url);
                    errorInfo.setFileMD5((String)unZipResult.getData());
                    packDownloadInfo.setError(errorInfo);
                    setDownloadEnd();
                }
            }
        }, 200);

        return false;
    }

    /*
     *    解压语言包
     */
    private boolean unZipLangInfo() {
        // Mirrors unZipPackResource, but the resource config is also read so the language zip can
        // share the resource's unzip directory.
        BasePackDownloadInfo.PackDownloadConfig packLangConfig = packDownloadInfo.getLanguageInfo();
        BasePackDownloadInfo.PackDownloadConfig packSourceConfig = packDownloadInfo.getResourceInfo();
        if (packLangConfig == null) {
            log("语言包无需解压");
            return true;
        }

        if (packLangConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_DONE
                || packLangConfig.state == BasePackDownloadInfo.PackDownloadConfig.STATE_UNZIP_SUCCESS) {
            log("语言包已解压过");
            return true;
        }
        //如果已经有文件存在，且不是我们终点要解压的文件名，说明上次解压没有完成，则直接删除
        if (!TextUtils.isEmpty(packLangConfig.unZipFilePath) && FileUtils.isFileExists(packLangConfig.unZipFilePath)) {
            log("有解压未完成的文件存在，正在删除该文件");
            // 只有普通子包才删除，合集子包不删除该文件
            if(packType == 1){
                PackHelper.deleteFile(packLangConfig.unZipFilePath);
            }
        }

        if (TextUtils.isEmpty(packDownloadInfo.getRootPath())) {
            packDownloadInfo.setRootPath(PackHelper.getPackRootPath(packDownloadInfo.getKey(), packDownloadInfo.getPackMd5()));
        }
        //设置解压主文件路径（预先设置好防止后续出问题）
        packLangConfig.path = PackHelper.getLanguageInfoPath(packDownloadInfo.getRootPath(), packDownloadInfo.getKey(), packLangConfig.md5, packDownloadInfo.getPackType());

        // Delayed by 500 ms and returns false, so nextStep is called from the runnable on success.
        log("延迟500毫秒开始解压语言包");
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                log("开始解压语言包");
                // 与资源包的安装路径相同时，沿用资源包的解压路径
                if(packSourceConfig != null && TextUtils.equals(packSourceConfig.path, packLangConfig.path)){
                    packLangConfig.unZipFilePath = packSourceConfig.unZipFilePath;
                } else {
                    packLangConfig.unZipFilePath = null;
                }
                // needReplace is true for every pack type other than 1, so an existing install
                // path is unzipped into directly instead of a side directory. When the resource's
                // unzip path was copied above, unZipResource keeps it because unZipFilePath is no
                // longer empty.
                CommonResult unZipResult = unZipResource(packLangConfig, packType != 1);
                if (unZipResult.isSuccess()) { //解压成功
                    log("语言包解压成功");
                    postUpdate();
                    nextStep();
                } else { // 解压失败-更新失败
                    log("语言包解压失败", unZipResult);
                    packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
                    PackDownloadError errorInfo = new PackDownloadError("解压语言包异常", 0, unZipResult.getMsg(), packLangConfig.url);
                    errorInfo.setFileMD5((String)unZipResult.getData());
                    packDownloadInfo.setError(errorInfo);
                    setDownloadEnd();
                }
            }
        }, 500);

        return false;
    }

    /*
     *    安装（将解压好的文件移到最终位置）
     */
    private boolean install() {
        // A config needs a rename when it was unzipped somewhere other than its install path.
        // Example: path "/x/res" and unZipFilePath "/x/res_unzip" give true, so the old "/x/res"
        // is deleted, polled until gone, and the side directory is renamed onto it.
        try {
            BasePackDownloadInfo.PackDownloadConfig packSourceConfig = packDownloadInfo.getResourceInfo();
            boolean needRenamePackSource = packSourceConfig != null && !TextUtils.equals(packSourceConfig.path, packSourceConfig.unZipFilePath);
            if(needRenamePackSource){
                PackHelper.deleteFile(packSourceConfig.path);
            }
            BasePackDownloadInfo.PackDownloadConfig packLangConfig = packDownloadInfo.getLanguageInfo();
            boolean needRenamePackLang = packLangConfig != null && !TextUtils.equals(packLangConfig.path, packLangConfig.unZipFilePath);
            if(needRenamePackLang){
                PackHelper.deleteFile(packLangConfig.path);
            }

            // Polls every 100 ms for up to 5 seconds; after that it proceeds even if the old
            // directories still exist.
            if (needRenamePackSource || needRenamePackLang) {
                long startTime = SystemClock.uptimeMillis();
                // 防止之前的资源还没有删掉，所以做一下等待，时间最长等5秒
                while (SystemClock.uptimeMillis() - startTime <= 5000) {
                    boolean canStop = true;
                    if (needRenamePackSource && FileUtils.isFileExists(packSourceConfig.path)) {
                        canStop = false;
                    }
                    if (needRenamePackLang && FileUtils.isFileExists(packLangConfig.path)) {
                        canStop = false;
                    }
                    if (canStop) {
                        break;
                    }
                    LogUtil.d(PackDownloadManage.TAG, "正在删除旧资源");
                    Thread.sleep(100);
                }
            }

            // Renaming and completion run in a runnable delayed by 100 ms; this method returns
            // false, and the runnable resumes the chain.
            ThreadManager.delay( new Runnable() {
                @Override
                public void run() {
                    try {
                        if (packSourceConfig != null && needRenamePackSource) {
                            PackHelper.rename(packSourceConfig.unZipFilePath, packSourceConfig.path);
                        }
                        if (packSourceConfig != null) {
                            // Progress is rechecked after the resource config is marked complete
                            // and again after the language config, so each completion is reflected
                            // on its own.
                            packSourceConfig.completed();
                        }
                        packDownloadInfo.checkProgress();
                        postUpdate();

                        if (packLangConfig != null && needRenamePackLang) {
                            PackHelper.rename(packLangConfig.unZipFilePath, packLangConfig.path);
                        }
                        if (packLangConfig != null) {
                            packLangConfig.completed();
                        }
                        packDownloadInfo.checkProgress();
                        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
                        if(localPackInfo != null) {
                            String oldPackRootPath = localPackInfo.getRootPath();
                            // Containment is a substring test. Example: old root "/a/p1" with new
                            // root "/a/p1/v2" is kept, while old root "/a/p0" is deleted.
                            if (packDownloadInfo != null && oldPackRootPath != null && !packDownloadInfo.getRootPath().contains(oldPackRootPath)) {
                                PackHelper.deleteFile(oldPackRootPath);
                            }
                        }

                        postUpdate();
                        nextStep();
                    }catch (Exception e){
                        e.printStackTrace();
                        packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
                        packDownloadInfo.setError(new PackDownloadError("解压完安装异常", 0, e.getMessage()));
                        setDownloadEnd();
                    }
                }
            },100);

        } catch (Exception e) {
            // The outer catch covers the deletions and the wait loop, including an
            // InterruptedException from Thread.sleep.
            e.printStackTrace();
            packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
            packDownloadInfo.setError(new PackDownloadError("解压完安装异常", 0, e.getMessage()));
            setDownloadEnd();
        }

        return false;
    }

    /**
     *    更新本地数据
     */
    private void downloadCompleted() {
        log("开始更新本地数据");

        String oldPackRootPath = null;  // 记录老路径，便于后期删除
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
        if(localPackInfo != null) {
            oldPackRootPath = localPackInfo.getRootPath();
        }
        // Only when the existing local pack has download type Bundle is the asset engine's
        // download for its key cancelled.
        if(localPackInfo != null && localPackInfo.getDownloadType() == PackDownloadManage.DownloadType.Bundle){
            // 下载成资源包后，关闭引擎的下载
            GameAssetsDownloadEngine.getInstance().cancel(localPackInfo.getKey(), null);
        }

        // Success marks the task Completed and removes the old root. Failure resets the task info
        // and marks it Failed. Both paths then end through setDownloadEnd.
        if (PackDataManager.getInstance().updateLocalGameInfo(packDownloadInfo)) { //更新成功
            packDownloadInfo.setState(BasePackDownloadInfo.State.Completed);
            packDownloadInfo.checkProgress();
            log("本地数据更新完成");

            // Deletes the old root only when the new root path does not contain it. This is the
            // same containment test as the one in install().
            if (!TextUtils.isEmpty(oldPackRootPath)&& !packDownloadInfo.getRootPath().contains(oldPackRootPath)) {
                log("删除本地旧数据", oldPackRootPath);
                PackHelper.deleteFile(oldPackRootPath);
            }
        } else { // 更新失败
            log("本地数据更新异常");
            // reset runs before the state is set to Failed; an error recorded earlier is kept, and
            // the generic error is used only when none exists.
            packDownloadInfo.reset();
            packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
            if (packDownloadInfo.getError() == null) {
                packDownloadInfo.setError(new PackDownloadError("子包更新异常", 0, "子包数据更新异常"));
            }
        }

        setDownloadEnd();
    }


    /**
     * 重新下载动态接口得到的新地址中的新源
     */
    private boolean reStartResourceDownload(final BasePackDownloadInfo.PackDownloadConfig packDownloadConfig,
                                            final ResourceDownloadState resourceDownloadState) {
        // Returns true only when a new URL was stored and a retry was scheduled; false tells the
        // caller to fail the task itself.
        log("检测是否获取新的下载地址");
        if (packDownloadConfig == null || resourceDownloadState == null) {
            log("检测是否获取新的下载地址异常：参数错误");
            return false;
        }

        //当前地址或其他子地址曾经下载成功过
        if (AvailableUrlManager.getInstance().isUrlAvailable(packDownloadConfig.url)) {
            log("该地址可以下载，且进度有更新过，本次启动不再更换地址下载");
            return false;
        }

        // nextUrl returns cached URLs first and then asks the server.
        CommonResult<String> nextUrlResult = resourceDownloadState.nextUrl();
        if (nextUrlResult == null || !nextUrlResult.isSuccess()) {
            log("获取新的下载地址失败", nextUrlResult);
            return false;
        }

        String nextUrl = nextUrlResult.getData();
        if (TextUtils.isEmpty(nextUrl)) {
            log("获取新的下载地址失败", "url 为空");
            return false;
        }

        log("成功获取到新的下载地址", nextUrl);
        String oldUrl = packDownloadConfig.url;
        // The new URL is stored on the config and saved before the old download is cancelled, so a
        // later restart uses the new URL.
        packDownloadConfig.url = nextUrl;
        packDownloadInfo.save();

        //取消之前的地址下载
        DownloadManager.cancelByUrl(oldUrl);
        log("延迟500毫秒再重新尝试下载");
        // If the new URL's file already exists locally, downloadResource returns true and the
        // chain moves on at once; otherwise the new listener continues it.
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                if (downloadResource(packDownloadConfig, resourceDownloadState)) { // 已下载过时直接进入下一环节
                    nextStep();
                }
            }
        }, 500);

        return true;
    }

    /**
     * 下载单个资源包
     */
    private boolean downloadResource(final BasePackDownloadInfo.PackDownloadConfig packDownloadConfig, final ResourceDownloadState resourceDownloadState) {
        // Replacing the field makes refreshDownloadState watch the newest attempt.
        downloadResourceTask = new DownloadResourceTask(packDownloadConfig, resourceDownloadState);
        return downloadResourceTask.downloadResource(); // 返回true表示已下载过
    }

    /**
     * Forwards each callback to impl while holding this object's lock. After removeListener
     * returns, no later callback reaches the old impl, and it waits for any forward in progress.
     */
    static class ResourceDownloadListenerWrapper implements IDownloadListener {
        IDownloadListener impl;

        ResourceDownloadListenerWrapper(IDownloadListener impl) {
            this.impl = impl;
        }
        synchronized void removeListener() {
            impl = null;
        }

        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onPending(task, downloadInfo);
                }
            }
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onStart(task, downloadInfo);
                }
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onProgress(task, downloadInfo);
                }
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onCompleted(task, downloadInfo);
                }
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onPaused(task, downloadInfo);
                }
            }
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            synchronized (this) {
                if (impl != null) {
                    impl.onFailed(task, downloadInfo, errorCode, errorMsg);
                }
            }
        }
    }

    /**
     * One download attempt for one config and URL. The listener is kept so it can be removed from
     * DownloadManager when the URL is switched.
     */
    class DownloadResourceTask {
        BasePackDownloadInfo.PackDownloadConfig packDownloadConfig;
        ResourceDownloadState resourceDownloadState;
        IDownloadListener downloadListener;

        DownloadResourceTask(BasePackDownloadInfo.PackDownloadConfig packDownloadConfig, ResourceDownloadState resourceDownloadState) {
            this.packDownloadConfig = packDownloadConfig;
            this.resourceDownloadState = resourceDownloadState;
        }

        /**
         * Returns an empty string when there is no config.
         */
        public String getDownloadUrl() {
            return packDownloadConfig == null ? "" : packDownloadConfig.url;
        }

        /**
         * 检测是否切换下载地址
         * @param ignoreDownloadSize 是否忽略已下载大小的判断
         */
        private void checkChangeDownloadUrl(boolean ignoreDownloadSize) {
            // Example: progress 0 with 300 KB downloaded switches URL; 500 KB with
            // ignoreDownloadSize false keeps the current one. If no new URL can be obtained, the
            // task fails with a slow-download error.
            if (packDownloadConfig.getProgress() == 0 && (ignoreDownloadSize || packDownloadConfig.downloadSize < MIN_DOWNLOAD_SIZE)) { //进度为0且下载量过少
                // Cleared first so refreshDownloadState does not trigger again for this abandoned
                // attempt.
                downloadResourceTask = null;
                //移除监听，重新监听下载
                DownloadManager.removeDownloadListenerByUrl(packDownloadConfig.url, downloadListener);
                DownloadManager.pauseByUrl(packDownloadConfig.url);
                if (!reStartResourceDownload(packDownloadConfig, resourceDownloadState)) { // 是否成功切换到新地址
                    packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
                    PackDownloadError errorInfo = new PackDownloadError("下载超时", "龟速下载");
                    errorInfo.setUrl(packDownloadConfig.url);
                    packDownloadInfo.setError(errorInfo);
                    setDownloadEnd();
                } else {
                    log("龟速下载切换地址成功", "龟速地址:" + packDownloadConfig.url);
                    postUpdate();
                }
            }
        }

        // 真正开始下载资源包
        private boolean downloadResource() {
            // The local path is derived from the URL, so switching URLs also changes the target
            // file. An existing file is taken as complete here, and its MD5 is checked only in
            // unZipResource.
            String localPath = PackHelper.getDownloadPath(packDownloadConfig.url);
            if (FileUtils.isFileExists(localPath)) { // 已经下载过了
                packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_DOWNLOAD_COMPLETED;
                // Marks the whole size as downloaded so overall progress reflects a finished file.
                packDownloadConfig.downloadSize = packDownloadConfig.totalSize;
                packDownloadConfig.downloadFilePath = localPath;
                if (packDownloadInfo.checkProgress()) {
                    postUpdate();// 总体状态发生改变了，就要传递出去
                }
                log("已下载过！！！");
                return true; // 继续下一个子任务
            }

            log("准备下载");
            DownloadConfig downloadConfig = DownloadConfig.create(NormalDownloadEngine.getInstance().getFileType(),
                    packDownloadConfig.url, localPath);
            downloadConfig.setReDownload(false); // config中不重新请求
            packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_DOWNLOADING;  // 修改子任务状态
            AvailableUrlManager.getInstance().removeAvailableUrl(packDownloadConfig.url); //标记默认是不可用的

            // 针对当前的时间戳和地址
            lastUpdateTime = SystemClock.uptimeMillis();
            // curDownloadUrl is used only in the timeout error built by refreshDownloadState.
            curDownloadUrl = packDownloadConfig.url;

            // Callbacks other than onPending and onFailed return early unless the step is 1 or 2,
            // so stale events after a cancel or a stage change cannot alter state.
            downloadListener = new IDownloadListener() {
                @Override
                public void onPending(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                    // 更新时间戳
                    lastUpdateTime = SystemClock.uptimeMillis();
                }

                @Override
                public void onStart(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                    if (downloadStep != 1 && downloadStep != 2) {
                        return;  // 不符合就不算下载中状态，避免其他移除和下载问题
                    }
                    lastUpdateTime = SystemClock.uptimeMillis();
                    packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_DOWNLOADING;
                    packDownloadInfo.save();
                    log("开始下载", downloadInfo == null ? 0 : downloadInfo.getProgress());
                }

                @Override
                public void onProgress(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                    if (downloadStep != 1 && downloadStep != 2) {
                        return;  // 不是下载中就不会进行进度更新
                    }

                    lastUpdateTime = SystemClock.uptimeMillis(); // 更新时间戳
                    int lastState = packDownloadConfig.state;
                    long lastDownloadSize = packDownloadConfig.downloadSize;

                    packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_DOWNLOADING;
                    // Only forward growth is added to the byte count. Example: 1000 to 1500 bytes
                    // adds 500, while a smaller size after a restart adds nothing.
                    packDownloadConfig.downloadSize = downloadInfo.getDownloadSize(); // 已下载多少，方便更新总体进度大小数据
                    if (packDownloadConfig.downloadSize > lastDownloadSize) {
                        packDownloadInfo.increaseBytes(packDownloadConfig.downloadSize - lastDownloadSize);
                    }

                    // A config state change posts an update. Otherwise, advancing overall progress
                    // marks the URL available. If neither happens, the slow-download check runs.
                    if (lastState != packDownloadConfig.state) {
                        postUpdate();
                    } else if (packDownloadInfo.checkProgress()) { //说明地址是可以访问，且下载成功的
                        AvailableUrlManager.getInstance().addAvailableUrl(packDownloadConfig.url);
                        postUpdate();
                    } else {
                        // The update time is stamped by postUpdate. Once it is more than 40
                        // seconds old, checkChangeDownloadUrl(false) switches URL only if fewer
                        // than 400 KB have arrived.
                        if (System.currentTimeMillis() - packDownloadInfo.getUpdateTime() > UPDATE_TIME_OUT) {
                            PackStateManager.getInstance().onDownloadSlowly(packDownloadInfo, packDownloadConfig.url);
                            log("龟速下载", "龟速地址:" + packDownloadConfig.url);
                            checkChangeDownloadUrl(false);
                            postUpdate();
                        }
                    }

                    log("进度更新", downloadInfo == null ? 0 : downloadInfo.getProgress());
                }

                @Override
                public void onCompleted(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                    if (downloadStep != 1 && downloadStep != 2) {
                        return;
                    }
                    // Clearing the attempt and the timestamp stops refreshDownloadState from
                    // timing out or switching while later stages run.
                    downloadResourceTask = null;
                    lastUpdateTime = 0;
                    int lastState = packDownloadConfig.state;
                    packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_DOWNLOAD_COMPLETED;
                    packDownloadConfig.downloadSize = downloadInfo.getDownloadSize();
                    packDownloadConfig.downloadFilePath = downloadInfo.filePath;
                    if (packDownloadInfo.checkProgress() || lastState != packDownloadConfig.state) {
                        postUpdate();
                    }
                    log("下载完成");

                    // The next stage starts after 100 ms, on ThreadManager rather than inside the
                    // download callback.
                    ThreadManager.delay(new Runnable() {
                        @Override
                        public void run() {
                            nextStep();
                        }
                    }, 100);
                }

                @Override
                public void onPaused(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                    if (downloadStep != 1 && downloadStep != 2) {
                        return;
                    }
                    downloadResourceTask = null;
                    lastUpdateTime = 0;
                    int lastState = packDownloadConfig.state;
                    // The config returns to pending so a later start downloads it again. The task
                    // ends only if progress or the config state actually changed.
                    packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_PENDING;
                    packDownloadConfig.downloadSize = downloadInfo.getDownloadSize();
                    packDownloadInfo.setState(BasePackDownloadInfo.State.Paused);
                    log("暂停下载", downloadInfo == null ? 0 : downloadInfo.getProgress());
                    if (packDownloadInfo.checkProgress() || lastState != packDownloadConfig.state) {
                        setDownloadEnd();
                    }
                }

                @Override
                public void onFailed(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo, final int errorCode, final String errorMsg) {
                    // Unlike the other callbacks, this one does not check the step; the rest of
                    // the handling runs on ThreadManager.
                    downloadResourceTask = null;
                    lastUpdateTime = 0;
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            // When the network is down or the manager is waiting for one, and this
                            // task registers as a listener, it waits for onNetActive instead of
                            // failing.
                            if ((!NetUtil.isNetActive(true) || PackDownloadManage.getInstance().isNetWorkWaiting()) // 判断网络是否可用
                                    && PackDownloadManage.getInstance().addPackNetChangeListener(NormalDownloadTask.this)) { // 且加入监听成功
                                log("网络不可用导致下载失败", "等待两秒");
                                return;
                            }

                            log("下载失败尝试新地址:", "下载失败:" + errorCode + "/" + errorMsg, packDownloadConfig.url);
                            // A failure first tries another URL; the task is failed only when none
                            // can be obtained.
                            if (reStartResourceDownload(packDownloadConfig, resourceDownloadState)) { // 重新下载资源
                                log("尝试成功:", "下载失败:" + errorCode + "/" + errorMsg);
                                return;
                            }

                            packDownloadConfig.state = BasePackDownloadInfo.PackDownloadConfig.STATE_PENDING;
                            packDownloadInfo.setState(BasePackDownloadInfo.State.Failed); // 整个任务报错

                            // Step 1 reports a resource pack error; any other step reports a
                            // language pack error.
                            String tipMsg = (downloadStep == 1 ? "下载资源包异常" : "下载语言包异常");
                            packDownloadInfo.setError(new PackDownloadError(tipMsg, errorCode, errorMsg, downloadInfo.getUrl()));
                            if (BBHelper.isDebug()) {
                                log("下载失败", errorCode + "/" + errorMsg + ":" + downloadInfo.getUrl());
                            }

                            setDownloadEnd();
                        }
                    });
                }
            };
            DownloadManager.download(downloadConfig, downloadListener); //开始真正的下载
            return false;
        }

    }

    /**
     * Two checks on the in-flight download. At 120 s or more on the uptime clock since the last
     * callback, it pauses and fails the task. Otherwise, if an attempt exists and the pack's
     * update time is over 40 s old, it tries a URL switch regardless of downloaded size.
     */
    public void refreshDownloadState() {
        if (lastUpdateTime <= 0) {//说明还未获取到进度，这时候是等待下载
            return;
        }

        if (SystemClock.uptimeMillis() - lastUpdateTime >= MAX_UPDATE_TIME) { //超过最大等待时间
            pause();
            packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
            packDownloadInfo.setError(new PackDownloadError("下载超时", 0, "超过2分钟未更新下载进度", curDownloadUrl));
            log("下载失败-下载超时", "超过2分钟未更新下载进度");
            postUpdate();
        } else { //检测龟速
            if (downloadResourceTask == null) {
                return;
            }

            if (System.currentTimeMillis() - packDownloadInfo.getUpdateTime() > UPDATE_TIME_OUT) { //超过40秒未更新下载进度
                try {
                    PackStateManager.getInstance().onDownloadSlowly(packDownloadInfo, downloadResourceTask.getDownloadUrl());
                    log("龟速下载", "龟速地址:" + downloadResourceTask.getDownloadUrl());
                    downloadResourceTask.checkChangeDownloadUrl(true);
                } catch (Exception e) {

                }
            }
        }
    }

    /*
     *    下载结束，（修改各种下载状态机）（发送通知）
     */
    private void setDownloadEnd() {
        // Posts first, then forces step 11 so checkNextStep returns false and nextStep calls
        // downloadEnd.
        postUpdate();
        downloadStep = 11;
        nextStep();
    }

    /**
     * Stamps wall-clock time, which the slow-download checks compare against, saves the info and
     * notifies the manager for this key.
     */
    private void postUpdate() {
        packDownloadInfo.setUpdateTime(System.currentTimeMillis());
        packDownloadInfo.save();
        postUpdate(key);
    }

    private void postUpdate(String key) {
        PackDownloadManage.getInstance().onDownloadUpdate(key);
    }

    /**
     * The log overloads share one bordered layout: title and key, current stage, status and total
     * progress, followed by any extra details.
     */
    private void log(String msg) {
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                "正在下载子包:" + title + "/" + key,
                "当前步骤：" + getCurStepDesc(),
                "状态:" + msg,
                "总进度:" + getProgress());
    }

    private void log(String msg, int progress) {
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                "正在下载子包:" + title + "/" + key,
                "当前步骤：" + getCurStepDesc(),
                "状态:" + msg,
                "总进度:" + getProgress(),
                "当前步骤进度:" + progress);
    }

    private void log(String msg, String detailMsg) {
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                "正在下载子包:" + title + "/" + key,
                "当前步骤：" + getCurStepDesc(),
                "状态:" + msg,
                "总进度:" + getProgress(),
                "" + detailMsg);
    }

    private void log(String msg, CommonResult commonResult) {
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                "正在下载子包:" + title + "/" + key,
                "当前步骤：" + getCurStepDesc(),
                "状态:" + msg,
                "总进度:" + getProgress(),
                "" + commonResult.getMsg(),
                "" + commonResult.getDescribe());
    }

    private void log(String msg, String detailMsg1, String detailMsg2) {
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                "正在下载子包:" + title + "/" + key,
                "当前步骤：" + getCurStepDesc(),
                "状态:" + msg,
                "总进度:" + getProgress(),
                "" + detailMsg1,
                "" + detailMsg2);
    }

    private void log(String msg, String detailMsg, int progress) {
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                "正在下载子包:" + title + "/" + key,
                "当前步骤：" + getCurStepDesc(),
                "状态:" + msg,
                "总进度:" + getProgress(),
                "当前步骤进度:" + progress,
                "Msg:" + detailMsg);
    }

    /**
     * Hook run from nextStep when no further stage remains, after success, failure, pause or
     * cancel.
     */
    protected abstract void downloadEnd();

    /**
     * Returns 0 when there is no info.
     */
    private int getProgress() {
        return packDownloadInfo == null ? 0 : packDownloadInfo.getProgress();
    }

    /**
     * Reads lastStep rather than downloadStep, so messages after the end still name the stage that
     * ran.
     */
    private String getCurStepDesc() {
        switch (lastStep) {
            case 1:
                return "下载子包";
            case 2:
                return "下载语言包";
            case 3:
                return "解压子包";
            case 4:
                return "解压语言包";
            case 5:
                return "安装子包";
            case 10:
                return "本地数据更新";
            default:
                return "未知流程";
        }
    }

    /**
     * zip包解压
     */
    private CommonResult<String> unZipResource(BasePackDownloadInfo.PackDownloadConfig packDownloadConfig,
                                               boolean needReplace) {
        // Flow: confirm the zip exists, verify its MD5 when the config has one, choose the target
        // directory, unzip, then on success mark the config and delete the zip, and on failure
        // delete both the zip and the target.
        if (packDownloadInfo == null || packDownloadConfig == null) {
            if (packDownloadConfig != null) {
                packDownloadConfig.unZipFailed();
            }
            return new CommonResult<>(false, "zip文件不存在");
        }
        if (!FileUtils.isFileExists(packDownloadConfig.downloadFilePath)) {
            packDownloadConfig.unZipFailed();
            return new CommonResult<>(false, "zip文件不存在");
        }

        // An empty expected MD5 skips verification. A mismatch deletes the zip, so a retry must
        // download it again, and returns the computed MD5 with the failure.
        if(!TextUtils.isEmpty(packDownloadConfig.md5)) {
            String fileMd5 = MD5Util.getFileMD5(packDownloadConfig.downloadFilePath);
            if (!TextUtils.equals(fileMd5, packDownloadConfig.md5)) {
                LogUtil.e("PackDownload", "MD5校验失败###本地Zip包MD5值：" + fileMd5 + "/服务端MD5值：" + packDownloadConfig.md5);
                PackHelper.deleteFile(packDownloadConfig.downloadFilePath);
                packDownloadConfig.unZipFailed();
                return new CommonResult<>(fileMd5, false, "MD5校验失败", "");
            }
        }


        // A target is chosen only when none is set. If the install path exists and needReplace is
        // false, the target is path + "_unzip"; otherwise it is the path itself, with its parent
        // directory created.
        if(TextUtils.isEmpty(packDownloadConfig.unZipFilePath)) {
            File desFile = new File(packDownloadConfig.path);
            if (desFile.exists() && !needReplace) {
                packDownloadConfig.unZipFilePath = packDownloadConfig.path + FILE_RESOURCE_UNZIP_SUFFIX; //不替换！
            } else {
                packDownloadConfig.unZipFilePath = packDownloadConfig.path;
                //创建主路径（不包括后缀）
                FileUtils.createOrExistsDir(desFile.getParentFile()); // 创建文件文件夹
            }
        }

        CommonResult result = unZipFile(packDownloadConfig.downloadFilePath, packDownloadConfig.unZipFilePath);
        if (!result.isSuccess()) { // 解压失败
            // Failure removes both the zip and any partial output, so the next attempt starts from
            // a fresh download.
            PackHelper.deleteFile(packDownloadConfig.downloadFilePath); // 这里的downloadFilePath是下载路径
            PackHelper.deleteFile(packDownloadConfig.unZipFilePath); // 这里的unZipFilePath是解压路径

            packDownloadConfig.unZipFailed();
            return new CommonResult<>(false, result.getMsg(), result.getDescribe());
        } else {// 解压成功
            packDownloadConfig.unZipSuccess(); // 任务成功
            packDownloadInfo.save(); // 进度保存
            // 删除zip压缩包
            PackHelper.deleteFile(packDownloadConfig.downloadFilePath);
        }

        return new CommonResult<>(true, "解压成功");
    }

    /**
     * 解压一个Zip文件
     */
    private CommonResult unZipFile(String source, String desPath) {
        try {
            List<File> unzipFiles = ZipUtil.unzipFile(source, desPath);
            if (unzipFiles == null || unzipFiles.size() == 0) {
                LogUtil.e("PackDownload", "解压失败:" + desPath);
                return new CommonResult<>(false, "解压失败");
            }

            return new CommonResult<>(true);
        } catch (Throwable e) {
            e.printStackTrace();
            return new CommonResult<>(false, e.getMessage());
        }
    }

    @Override
    public void onNetActive(boolean available) {
        if (available) { //有网状态进入后续流程
            if (this.execute()) {
                nextStep();
            }
        } else {
            packDownloadInfo.setState(BasePackDownloadInfo.State.Failed);
            packDownloadInfo.setError(new PackDownloadError("无网络", "无网络-正在下载"));
            setDownloadEnd();
            log("下载失败", "网络切换导致下载失败");
        }
    }

    /**
     * 资源下载地址的切换状态
     */
    private class ResourceDownloadState {
        public static final int TYPE_PACK = 0;
        public static final int TYPE_LANG = 1;
        private List<String> localDownloadUrlList;
        private int index;
        private int resourceType;  // 0 资源包  1 语言包

        /**
         * The current URL is removed from the copied list so the URL that just failed is not
         * handed back first.
         */
        public ResourceDownloadState(int type, String curDownloadUrl) {
            this.resourceType = type;
            List<String> downloadUrlList = getLocalDownloadList();
            if (downloadUrlList != null && downloadUrlList.size() > 0) {
                localDownloadUrlList = new ArrayList<>(downloadUrlList);
                localDownloadUrlList.remove(curDownloadUrl);
            }
        }

        /**
         * 尝试获取下一个地址
         */
        public CommonResult<String> nextUrl() {
            if (localDownloadUrlList != null && localDownloadUrlList.size() > 0) { // 有缓存的地址，直接返回
                String url = localDownloadUrlList.remove(0);
                return new CommonResult<>(url);
            }

            // 缓存里面的下载地址都用完了，向服务器拿
            CommonResult<PackDownloadFileInfo> downloadSourceInfoResult = netSourceTask.getDownloadSourceInfo(index);
            if (downloadSourceInfoResult == null || !downloadSourceInfoResult.isSuccess() || downloadSourceInfoResult.getData() == null) {
                return new CommonResult<>(false, downloadSourceInfoResult.getMsg(), downloadSourceInfoResult.getDescribe());
            }

            PackDownloadFileInfo sourceFileDownloadInfo = downloadSourceInfoResult.getData();
            if (sourceFileDownloadInfo == null) {
                return new CommonResult<>(false, "获取到的下载信息为空");
            }
            index++;

            // 保存从服务器拿到的缓存，方便下次取
            PackFileManager.getInstance().update(sourceFileDownloadInfo);
            // The type chooses whether the pack URL or the language URL is returned from the same
            // source info.
            if (resourceType == ResourceDownloadState.TYPE_PACK) {
                return new CommonResult<>(sourceFileDownloadInfo.getPackUrl());
            } else if (resourceType == ResourceDownloadState.TYPE_LANG) {
                return new CommonResult<>(sourceFileDownloadInfo.getLangUrl());
            }

            return new CommonResult<>(false, "资源类型异常");
        }

        /**
         * Returns null for an unknown type, which leaves the cached list unset.
         */
        private List<String> getLocalDownloadList(){
            if(resourceType == ResourceDownloadState.TYPE_PACK){
                return PackFileManager.getInstance().getPackDownloadUrlList(key);
            }
            else if(resourceType == ResourceDownloadState.TYPE_LANG){
                return PackFileManager.getInstance().getLangDownloadUrlList(key);
            }
            return null;
        }
    }

    /**
     * Caches server answers by index in downloadSourceInfoList and requests a new one only when
     * the index is past the list and canRetry is still true.
     */
    private class NetSourceTask {
        public List<PackDownloadFileInfo> downloadSourceInfoList = new ArrayList<>();
        public boolean canRetry = true;
        public int retryCount;
        public int level;

        /**
         * 获取某个编号的下载信息
         */
        public CommonResult<PackDownloadFileInfo> getDownloadSourceInfo(int index) {
            // Example: with one cached entry, index 0 is served from the list and index 1 triggers
            // a request.
            if (canRetry && index >= downloadSourceInfoList.size()) {
                CommonResult<PackDownloadFileInfo> downloadSourceInfoResult = requestNextDownloadSourceInfo();
                if (downloadSourceInfoResult == null || !downloadSourceInfoResult.isSuccess() || downloadSourceInfoResult.getData() == null) {
                    return new CommonResult<>(false, downloadSourceInfoResult.getMsg(), downloadSourceInfoResult.getDescribe());
                }
                PackDownloadFileInfo sourceFileDownloadInfo = downloadSourceInfoResult.getData();
                if (sourceFileDownloadInfo == null) {
                    canRetry = false;
                    return new CommonResult<>(false, "没有更多数据");
                }

                // 判断拿到的新的子包信息和原有的包信息是否相同
                if (!TextUtils.isEmpty(packMd5) && !TextUtils.equals(sourceFileDownloadInfo.getPackMD5(), packMd5)) {
                    canRetry = false;
                    return new CommonResult<>(false, "动态获取的子包MD5不匹配", packMd5 + "/" + sourceFileDownloadInfo.getPackMD5());
                }

                if (!TextUtils.isEmpty(langMd5) && !TextUtils.equals(sourceFileDownloadInfo.getLangMD5(), langMd5)) {
                    canRetry = false;
                    return new CommonResult<>(false, "动态获取的语言包MD5不匹配", langMd5 + "/" + sourceFileDownloadInfo.getLangMD5());
                }

                // 判断拿到的子包类型和原有的包类型是否相同
                if (packType != sourceFileDownloadInfo.getPackType()) {
                    canRetry = false;
                    return new CommonResult<>(false, "动态获取的子包类型不匹配");
                }

                // Each accepted answer counts as one try, and the server decides whether more
                // tries are allowed and what level the next request uses.
                retryCount++;
                canRetry = sourceFileDownloadInfo.isCanRetry();
                level = sourceFileDownloadInfo.getLevel();
                downloadSourceInfoList.add(sourceFileDownloadInfo);
            }

            // Reached when requests are no longer allowed and the index is past every cached
            // answer.
            if (index >= downloadSourceInfoList.size()) {
                return new CommonResult<>(false, "没有更多数据");
            }

            return new CommonResult<>(downloadSourceInfoList.get(index));
        }

        private CommonResult<PackDownloadFileInfo> requestNextDownloadSourceInfo() {
            // After 10 accepted answers, requests stop with a failure result.
            if (retryCount >= MAX_DOWNLOAD_COUNT) {
                return new CommonResult<>(false, "尝试达到最大次数");
            }
            return NetDownloadFileFactory.getInstance().getDownloadSourceInfo(key, packID, retryCount, level);
        }
    }
}
