/*
 * Drives one pack's download up to the point where an engine takes over. start() marks the shared
 * PackDownloadInfo as Downloading and then looks for a source descriptor. It tries the local
 * factory first and falls back to the network factory, which gets one delayed retry. With a source
 * in hand, checkDownloadSource asks PackDownloadManage for an engine and reconciles the saved
 * download data with that engine's type. It then posts startDownload, except for Bundle downloads
 * while the app is in the background, which wait for a foreground change. The resolving, engine
 * and download steps each stop once the state is Paused or Failed, and every visible change is
 * reported through postUpdate.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.fileinfo.LocalDownloadFileFactory;
import com.ralbetec.jalnoren.packmanager.fileinfo.NetDownloadFileFactory;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackDownloadFileInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;

/**
 * The task registers itself as a foreground listener only while a Bundle download is waiting for
 * the app to come to the foreground.
 */
public class PackDownloadTask implements ForegroundStateManager.ForegroundStateChangeListener {
    String packName;
    String packId;
    LocalPackInfo localPackInfo;
    PackDownloadInfo packDownloadInfo;
    PackDownloadFileInfo downloadSourceInfo;

    /**
     * Counts network descriptor lookups over the task's whole life. start() does not reset it, so
     * the budget of two attempts is shared across restarts of the same task.
     */
    int netInfoTryTimes;
    int downloadType;
    IPackDownloadEngine downloadEngine;
    /**
     * Set once the download runnable passes its pause check; the foreground callback reads it so
     * it does not post a second download.
     */
    boolean hasStart = false;

    public PackDownloadTask(PackDownloadInfo packDownloadInfo) {
        this.packDownloadInfo = packDownloadInfo;

        this.packName = packDownloadInfo.getKey();
        this.packId = packDownloadInfo.getPackId();
        this.localPackInfo = PackDataManager.getInstance().getLocalPackInfo(packDownloadInfo.getKey());
    }

    public void start() {
        // Quick exit without the lock; the same test is repeated inside the lock so two concurrent
        // calls cannot both move the info into Downloading.
        if (this.packDownloadInfo == null
                || this.packDownloadInfo.state == PackDownloadInfo.State.Downloading
                ) {
            return;
        }
        LogUtil.e(PackDownloadManage.TAG,
                "============开始下载子包："
                        + this.packDownloadInfo.getKey()
                        + "================");
        synchronized (this) {
            if (this.packDownloadInfo == null
                    || this.packDownloadInfo.state == PackDownloadInfo.State.Downloading) {
                return;
            }
            //初始化下载信息，清空进度
            packDownloadInfo.resetProgress();
            packDownloadInfo.state = PackDownloadInfo.State.Downloading;
            packDownloadInfo.setError(null);
            PackStateManager.getInstance().onDownloadStart(packDownloadInfo);
            // Source lookup and engine selection run here on the calling thread while the lock is
            // held; only the retry delay and the engine call leave it.
            initDownloadSourceInfo();
            postUpdate();
        }
    }

    /**
     * 暂停检测
     *
     * @return 若处于失败或暂停状态则返回true。
     */
    private boolean checkDownloadPause() {
        // Failed is treated like Paused so that once any step fails, later or delayed steps in the
        // chain return without doing anything.
        return packDownloadInfo.getState() == PackDownloadInfo.State.Paused
                || packDownloadInfo.getState() == PackDownloadInfo.State.Failed;
    }

    /**
     * 获取下载的文件信息
     */
    private void initDownloadSourceInfo() {
        if (checkDownloadPause()) {
            return;
        }
        log("获取本地下载文件信息");
        PackDownloadFileInfo localSourceInfo = getLocalSourceInfo();
        // A local descriptor must also report itself available; otherwise the network lookup is
        // used.
        if (localSourceInfo != null && localSourceInfo.isAvailable()) {
            log("本地下载文件信息获取成功");
            downloadSourceInfo = localSourceInfo;
            checkDownloadSource();
        } else {
            log("本地下载文件信息获取失败");
            initNetSourceInfo();
        }
    }

    /**
     * 获取本地配置文件信息
     */
    private PackDownloadFileInfo getLocalSourceInfo() {
        CommonResult<PackDownloadFileInfo> result = LocalDownloadFileFactory.getInstance().getDownloadSourceInfo(this.packName, this.packId, 0, 0);
        if (result != null && result.isSuccess() && result.getData() != null) {
            return result.getData();
        } else {
            return null;
        }
    }

    private void initNetSourceInfo() {
        if (checkDownloadPause()) {
            return;
        }
        netInfoTryTimes++;
        log("开始获取在线下载文件信息:" + netInfoTryTimes);
        CommonResult<PackDownloadFileInfo> result = NetDownloadFileFactory.getInstance().getDownloadSourceInfo(this.packName, this.packId, 0, 0);
        if (result != null && result.isSuccess() && result.getData() != null) {
            // Only a successful lookup overwrites the field. The test below reads the field rather
            // than this result, so a descriptor kept from an earlier run of this task also passes
            // it.
            downloadSourceInfo = result.getData();
        }
        if (downloadSourceInfo != null) {
            log("在线下载文件信息获取成功");
            String md5 = PackFileManager.getInstance().getPackMd5(this.packName);
            // The stored MD5 is replaced when none is stored or it differs from the one in the
            // fetched descriptor.
            if (TextUtils.isEmpty(md5) || !TextUtils.equals(md5, downloadSourceInfo.getPackMD5())) {
                log("本地无文件信息/本地MD5和在线MD5不一致，更新本地MD5信息");
                PackFileManager.getInstance().update(downloadSourceInfo);
            }
            checkDownloadSource();
        } else {
            log("在线下载文件信息获取失败：" + netInfoTryTimes, result != null ? result.getMsg() : null);
            // Retry rule: on the first failure the count is 1, so one more lookup is scheduled
            // after 2000 ms. On the second failure the count is 2, so the task becomes Failed and
            // is saved.
            if (netInfoTryTimes < 2) {
                postUpdate();
                log("延迟2秒再次尝试获取在线地址");
                ThreadManager.delay(new Runnable() {
                    @Override
                    public void run() {
                        initNetSourceInfo();
                    }
                }, 2000);
            } else {
                log("获取在线地址异常：" + netInfoTryTimes + "/下载失败");
                packDownloadInfo.setState(PackDownloadInfo.State.Failed);
                packDownloadInfo.setError(new PackDownloadError("获取下载地址异常", 0,
                        result != null ? result.getMsg() : "获取下载地址尝试" + netInfoTryTimes + "次均失败"));
                packDownloadInfo.save();
                postUpdate();
            }
        }
    }

    /**
     * 检测下载源
     */
    private void checkDownloadSource() {
        if (checkDownloadPause()) {
            return;
        }
        downloadEngine = PackDownloadManage.getInstance().getSupportDownloadEngine(packName);
        // Without an engine that supports this pack, the task ends as Failed and is saved.
        if (downloadEngine == null) {
            packDownloadInfo.setState(PackDownloadInfo.State.Failed);
            packDownloadInfo.setError(new PackDownloadError("未知异常", "不支持该资源下载"));
            packDownloadInfo.save();
            postUpdate();
        } else {
            log("更新下载信息");
            downloadType = downloadEngine.getDownloadType();
            resetDownloadInfo();
            postUpdate();
            if (downloadType == PackDownloadManage.DownloadType.Bundle) {
                //该下载方式需在应用处于前台时才开始
                if (!BBHelper.isAppOnForeground()) {
                    ForegroundStateManager.getInstance().addForegroundStateChangeListener(this);
                    return;
                }
            }
            startDownload();
        }
    }

    /**
     * 更新下载中间数据信息
     */
    private void resetDownloadInfo() {
        // No resource and no language info means nothing was downloaded before, so only the type
        // is recorded. An earlier download made with a different engine type has its cached data
        // cleared before the new source is applied.
        if (packDownloadInfo.getResourceInfo() == null && packDownloadInfo.getLanguageInfo() == null) {
            log("首次触发下载");
            packDownloadInfo.setDownloadType(downloadType);
        } else if (packDownloadInfo.getDownloadType() != downloadType) {
            log("之前下载过且下载方式不一样，重置下载数据");
            packDownloadInfo.clearCache();
        } else {
            log("之前下载过");
        }
        packDownloadInfo.updateDownloadSourceInfo(downloadSourceInfo, false);
        packDownloadInfo.checkProgress();
        log("下载信息更新成功", new StringBuilder("需要下载：")
                .append(packDownloadInfo.getResourceInfo() != null ? ("子包/" + packDownloadInfo.getResourceInfo().md5) : "")
                .append(packDownloadInfo.getLanguageInfo() != null ? ("  语言包/" + packDownloadInfo.getLanguageInfo().md5) : "")
                .append("  子包版本:" + packDownloadInfo.getVersionCode())
                .toString());
    }

    private void startDownload() {
        // The engine call runs on the DownloadThreadManager thread. The pause test is repeated
        // inside because the state can change between posting and running.
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (checkDownloadPause()) {
                        return;
                    }
                    // Set before the engine call so a foreground change that arrives during the
                    // call cannot post another download.
                    hasStart = true;
                    log("准备开始下载");
                    CommonResult result = downloadEngine.download(packDownloadInfo);
                    if (result != null && result.isSuccess()) {
                        log("开始下载成功");
                        packDownloadInfo.state = PackDownloadInfo.State.Downloading;
                        PackStateManager.getInstance().onDownloadStartSuccess(packDownloadInfo);
                    } else {
                        log("开始下载失败");
                        packDownloadInfo.state = PackDownloadInfo.State.Failed;
                        packDownloadInfo.setError(new PackDownloadError("未知异常", 0, result != null ? result.getMsg() : null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    packDownloadInfo.state = PackDownloadInfo.State.Failed;
                    packDownloadInfo.setError(new PackDownloadError("代码异常", 0, e.getMessage()));
                }
                packDownloadInfo.save();
                postUpdate();
            }
        });
    }

    private void log(String state) {
        LogUtil.printBorder().d(PackDownloadManage.TAG, "正在获取子包下载信息:" + packDownloadInfo.getName() + "/" + packDownloadInfo.getKey(),
                "状态:" + state);
    }

    private void log(String state, String other) {
        String start = null;
        // Pack types 1 and 2 get their own log prefixes; any other value uses the generic one.
        if (packDownloadInfo.getPackType() == 1) {
            start = "正在获取Cocos2dx子包下载信息:";
        } else if (packDownloadInfo.getPackType() == 2) {
            start = "正在获取Unity2D子包下载信息:";
        } else {
            start = "正在获取子包下载信息:";
        }
        start += packDownloadInfo.getName() + "/" + packDownloadInfo.getKey() + "/" + packDownloadInfo.getPackId();
        LogUtil.printBorder().d(PackDownloadManage.TAG,
                start,
                "状态:" + state,
                other);
    }


    private void postUpdate() {
        PackDownloadManage.getInstance().onDownloadUpdate(packName);
    }

    /**
     * Process-level foreground changes are ignored; only app-level changes matter here.
     */
    @Override
    public void onProcessForegroundStateChange(boolean isForeground) {

    }

    @Override
    public void onAppForegroundStateChange(boolean isForeground) {
        // The isForeground flag is not read. The first app state change, in either direction,
        // removes the listener and starts the download unless it has already started.
        ForegroundStateManager.getInstance().removeForegroundStateChangeListener(this);
        if (hasStart) {
            return;
        }
        startDownload();
    }
}
