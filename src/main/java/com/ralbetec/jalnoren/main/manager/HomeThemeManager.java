/*
 * Turns the city_home_theme config into downloaded local files and publishes their paths through
 * data. A pass runs three stages in order: background music, then the background animation images
 * (background, flakes, gifts), then the limited-time free dialog images. Music and animation start
 * the next stage from both their success and failure paths, so one failed file does not block
 * later stages; the dialog stage ends the pass. Each stage writes its paths into data only after
 * all its files exist. All downloads share one SerialDownloadManager, and lastConfig keeps the
 * same config text from being processed twice.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;

import com.jalnoren.app.C;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.main.bean.HomeThemeBean;
import com.ralbetec.jalnoren.main.interfaces.SerialDownloadListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 首页主题管理
 */
public class HomeThemeManager {
    private static final String tag = "HomeThemeManager";
    private static final String THEME_ROOT_PATH = C.Path.SELF_PATH + "/com.ralbetec.jalnoren/homeTheme/";

    /**
     * Holds local file paths, never URLs. It is not reset between configs, so a field keeps its
     * last value until a later stage overwrites it.
     */
    private HomeThemeBean data = new HomeThemeBean();
    /**
     * One serial queue shared by every stage of every pass.
     */
    private final SerialDownloadManager downloadManager = new SerialDownloadManager();
    private String lastConfig;

    private HomeThemeManager() {
    }

    private static class SingletonHolder {
        private static final HomeThemeManager instance = new HomeThemeManager();
    }

    public static HomeThemeManager getInstance() {
        return HomeThemeManager.SingletonHolder.instance;
    }

    private void loadConfig(boolean clear) {
        // Read as raw text so it can be compared with lastConfig before any parsing.
        String config = ConfigManager.getInstance().getConfig("city_home_theme", (String) null, (String) null);
        if (TextUtils.isEmpty(config)) {
            log("处理数据结束：数据为空");
            if (clear) {
                clearThemeDir();
            }
            return;
        }
        // Identical text is skipped. lastConfig is set only after a successful parse, so an
        // unparsable config is tried again on the next callback.
        if (TextUtils.equals(lastConfig, config)) {
            log("处理数据结束：已经处理结束");
            return;
        }

        HomeThemeBean homeThemeBean = null;
        try {
            homeThemeBean = JsonUtil.fromJson(config, HomeThemeBean.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // A config that cannot be parsed clears the theme folder only when clear is true.
        if (null == homeThemeBean) {
            log("处理数据结束：数据异常");
            if (clear) {
                clearThemeDir();
            }
            return;
        }

        // Recorded before any download starts, so the same config text is not processed again even
        // if its downloads fail.
        lastConfig = config;
        processBackgroundMusic(homeThemeBean);
    }

    public HomeThemeBean getData() {
        return data;
    }

    public void init() {
        // The first pass, with clear set, deletes the theme folder when the config is absent or
        // unparsable. Passes from the config callback are registered afterwards on the same worker
        // thread and never delete it.
        ThreadManager.getInstance().run(() -> {
            log("开始处理数据");
            loadConfig(true);

            ConfigManager.getInstance().addRequestCallback(result -> loadConfig(false));
        });
    }


    private void processBackgroundAnimation(HomeThemeBean homeThemeBean) {
        log("开始处理背景动画资源");

        // Animation files are skipped only when the theme disallows animation on low-end devices
        // and UIUtil asks to limit memory use; data then keeps whatever animation paths it held.
        if (!homeThemeBean.isLowDeviceShowAnimation && UIUtil.needLimitMemoryUsage()) {
            // 需要限制，且平台是低端设备无需下载动画效果
            log("处理背景动画资源结束，低端设备无需处理");
            processLimitedTimeDialog(homeThemeBean);
            return;
        }

        List<SerialDownloadManager.SerialDownloadInfo> infoList = new ArrayList<>();

        String bgFilePath = null;
        if (!TextUtils.isEmpty(homeThemeBean.background)) {
            SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(homeThemeBean.background);
            infoList.add(downloadInfo);
            bgFilePath = downloadInfo.filePath;
        }

        List<String> snowLocalList = new ArrayList<>();
        List<String> bgGiftList = new ArrayList<>();

        if (null == homeThemeBean.bgFlakeList || homeThemeBean.bgFlakeList.isEmpty()) {
            log("雪花元素资源数据为空");
        } else {
            // Blank URLs are skipped, so snowLocalList holds only paths of real entries, in config
            // order.
            for (String flakeUrl : homeThemeBean.bgFlakeList) {
                if (TextUtils.isEmpty(flakeUrl)) {
                    continue;
                }
                SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(flakeUrl);
                infoList.add(downloadInfo);
                snowLocalList.add(downloadInfo.filePath);
            }
        }

        if (null == homeThemeBean.bgGiftList || homeThemeBean.bgGiftList.isEmpty()) {
            log("礼物资源数据为空");
        } else {
            for (String giftUrl : homeThemeBean.bgGiftList) {
                if (TextUtils.isEmpty(giftUrl)) {
                    continue;
                }
                SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(giftUrl);
                infoList.add(downloadInfo);
                bgGiftList.add(downloadInfo.filePath);
            }
        }

        if (infoList.isEmpty()) {
            log("处理背景动画资源结束:资源为空");
            processLimitedTimeDialog(homeThemeBean);
            return;
        }

        // Copied into an effectively final local so the lambda can capture it.
        final String bgPath = bgFilePath;
        downloadFiles("背景动画", infoList, () -> {
            log("处理背景动画资源结束");
            // Runs even when the config had no background, leaving bgPath null so data.background
            // is cleared. The flake and gift lists likewise replace the earlier ones whole.
            data.background = bgPath;
            data.bgFlakeList = snowLocalList;
            data.bgGiftList = bgGiftList;
            data.isLowDeviceShowAnimation = homeThemeBean.isLowDeviceShowAnimation;

            processLimitedTimeDialog(homeThemeBean);
        }, () -> {
            // On failure, data keeps its previous animation fields, but the chain still moves on
            // to the dialog stage.
            log("处理背景动画资源异常结束");
            processLimitedTimeDialog(homeThemeBean);
        });
    }

    private void processLimitedTimeDialog(HomeThemeBean homeThemeBean) {
        log("开始处理限免弹窗");
        HomeThemeBean.LimitedTimeFreeDialogBean limitedTimeFreeDialogBean = homeThemeBean.limitedTimeFreeDialog;

        if (null == limitedTimeFreeDialogBean) {
            log("处理限免弹窗结束：数据为空");
            return;
        }

        List<SerialDownloadManager.SerialDownloadInfo> infoList = new ArrayList<>();
        // Local paths go into a fresh bean that replaces data.limitedTimeFreeDialog only after
        // every file exists, so data never points at a half-downloaded dialog; parts with an empty
        // URL stay unset there.
        final HomeThemeBean.LimitedTimeFreeDialogBean tmpBean = new HomeThemeBean.LimitedTimeFreeDialogBean();

        String limitUrlF = limitedTimeFreeDialogBean.foreground;
        if (!TextUtils.isEmpty(limitUrlF)) {
            SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(limitUrlF);
            infoList.add(downloadInfo);
            tmpBean.foreground = downloadInfo.filePath;
        }

        String limitUrlB = limitedTimeFreeDialogBean.background;
        if (!TextUtils.isEmpty(limitUrlB)) {
            SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(limitUrlB);
            infoList.add(downloadInfo);
            tmpBean.background = downloadInfo.filePath;
        }

        String limitUrlG = limitedTimeFreeDialogBean.btnGo;
        if (!TextUtils.isEmpty(limitUrlG)) {
            SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(limitUrlG);
            infoList.add(downloadInfo);
            tmpBean.btnGo = downloadInfo.filePath;
        }

        if (infoList.isEmpty()) {
            log("处理限免弹窗结束：数据为空");
            return;
        }

        downloadFiles("限免弹窗", infoList, () -> {
            log("处理限免弹窗结束");
            data.limitedTimeFreeDialog = tmpBean;
        }, () -> {
            log("处理限免弹窗异常结束");
        });
    }

    /**
     * Removes from the given list each entry whose file already exists and runs successCallback at
     * once if nothing is left. Otherwise it queues the rest on downloadManager. successCallback
     * then runs when the manager reports the batch completed, and failedCallback runs on the first
     * failure.
     */
    private void downloadFiles(final String tagText, List<SerialDownloadManager.SerialDownloadInfo> needDownloadInfo, Runnable successCallback, Runnable failedCallback) {
        if (null == needDownloadInfo || needDownloadInfo.isEmpty()) {
            // 无文件需要下载
            if (null != successCallback) {
                successCallback.run();
            }
            return;
        }
        for (Iterator<SerialDownloadManager.SerialDownloadInfo> iterator = needDownloadInfo.iterator(); iterator.hasNext(); ) {
            SerialDownloadManager.SerialDownloadInfo downloadInfo = iterator.next();
            // Filtering here lets a batch whose files all exist finish synchronously without going
            // through downloadManager.
            if (BBFileUtil.checkFile(downloadInfo.filePath)) {
                log(tagText + ",文件已存在：" + downloadInfo.filePath);
                iterator.remove();
            }
        }

        if (needDownloadInfo.isEmpty()) {
            log(tagText + ",文件都已经下载：");
            if (null != successCallback) {
                successCallback.run();
            }
            return;
        }

        downloadManager.download(needDownloadInfo, new SerialDownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                // Fired once for the whole batch, after its last file.
                log(tagText + ",下载完成：" + downloadInfo.filePath);
                if (null != successCallback) {
                    successCallback.run();
                }
            }

            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String message) {
                super.onFailed(task, downloadInfo, errorCode, message);
                log(tagText + ",下载失败：" + downloadInfo.url);
                if (null != failedCallback) {
                    failedCallback.run();
                }
            }

            @Override
            public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
                super.onStart(task, downloadInfo);
                log(tagText + ",开始下载：" + downloadInfo.url);
            }

            @Override
            public void onStepCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                super.onStepCompleted(task, downloadInfo);
                // Each file before the last one in a batch is reported here.
                log(tagText + ",下载完成：" + downloadInfo.filePath);
            }
        });
    }

    private void log(String text) {
        LogUtil.i(tag, text);
    }

    private SerialDownloadManager.SerialDownloadInfo newDownloadInfo(String url) {
        return new SerialDownloadManager.SerialDownloadInfo(url, localFilePath(url));
    }


    private void processBackgroundMusic(HomeThemeBean homeThemeBean) {
        log("开始处理背景音乐");

        if (TextUtils.isEmpty(homeThemeBean.bgMusic)) {
            log("处理背景音乐结束：数据为空");
            processBackgroundAnimation(homeThemeBean);
            return;
        }
        List<SerialDownloadManager.SerialDownloadInfo> infoList = new ArrayList<>();
        SerialDownloadManager.SerialDownloadInfo downloadInfo = newDownloadInfo(homeThemeBean.bgMusic);
        infoList.add(downloadInfo);

        downloadFiles("背景音乐", infoList, () -> {
            log("处理背景音乐结束");
            // Set only on success; after a failure data.bgMusic keeps any earlier path, and the
            // chain moves on to the animation stage either way.
            data.bgMusic = downloadInfo.filePath;
            processBackgroundAnimation(homeThemeBean);
        }, () -> {
            log("处理背景音乐异常结束");
            processBackgroundAnimation(homeThemeBean);
        });
    }

    private String localFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            URL u = new URL(url);
            url = u.getPath();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return THEME_ROOT_PATH + StringUtil.getFileName(url);
    }

    private void clearThemeDir() {
        BBFileUtil.removeDirectory(THEME_ROOT_PATH);
    }
}
