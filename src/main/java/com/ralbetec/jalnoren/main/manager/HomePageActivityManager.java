/*
 * Manages a home page activity whose resource files come from the city_home_page_activity config.
 * init runs processData once and again after every config request. processData builds an
 * ActivityResBean and downloads its missing files one at a time through downloadResources. It then
 * marks the bean complete and preloads its SVGA files in preloadSvga. getCacheActivityResBean
 * hands the bean out and counts each hand-out per day in SpUtil, returning null once the day's
 * configured limit is reached.
 */
package com.ralbetec.jalnoren.main.manager;

import android.util.Pair;

import com.jalnoren.app.C;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.TimeUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAHelper;
import com.ralbetec.jalnoren.main.bean.ActivityBean;
import com.ralbetec.jalnoren.main.bean.ActivityResBean;

import java.util.Date;
import java.util.List;

/**
 * 首页活动管理
 */
public class HomePageActivityManager {
    public static final String TAG = "首页活动";
    public static final String PATH_FILE_ROOT = C.Path.SELF_PATH + "/com.ralbetec.jalnoren/activity/home/";
    /**
     * Null until a config is processed, and null again after the config disappears.
     */
    private ActivityResBean activityResBean;
    private boolean initialized = false;

    /**
     * Reads the home activity config. With no config, the local resource folder is deleted and the
     * cached state is reset. Once initialized, later config callbacks return early until that reset.
     */
    private void processData() {
        log("开始处理数据");
        ActivityBean activityBean = ConfigManager.getInstance().getConfig("city_home_page_activity", null, ActivityBean.class);
        if (activityBean == null) {
            log("处理数据结束，未配置");
            clearCache();
            activityResBean = null;
            initialized = false;
            return;
        }
        if (initialized) {
            log("处理数据结束，已经初始化过");
            return;
        }
        initialized = true;
        activityResBean = new ActivityResBean(activityBean, PATH_FILE_ROOT);
        List<Pair<String, String>> needDownloadInfo = activityResBean.getNeedDownloadInfo();
        if (needDownloadInfo.isEmpty()) {
            log("处理数据结束，本地已经存在所有资源");
            preloadSvga();
        } else {
            downloadResources(needDownloadInfo);
        }
    }

    private void preloadSvga() {
        if (activityResBean == null) {
            return;
        }
        // Marked complete before the same-day check, so the bean can be shown even when preloading
        // is skipped.
        activityResBean.downloadComplete();
        long currentTime = System.currentTimeMillis();
        // Preloading is skipped when the stored last show time falls on today.
        if (TimeUtil.isSameDayOfMillis(currentTime, getShowTime())) {
            return;
        }
        List<String> needCacheSvga = activityResBean.getNeedCacheSvga();
        if (needCacheSvga.isEmpty()) {
            log("没有svga资源无需预加载");
            return;
        }
        log("开始预加载svga");
        BBSVGAHelper.getInstance().parseAndKeep(needCacheSvga, 0, () -> log("预加载svga结束"), true);
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is built once, when getInstance first loads this nested
         * class.
         */
        private static final HomePageActivityManager instance = new HomePageActivityManager();
    }

    public static HomePageActivityManager getInstance() {
        return SingletonHolder.instance;
    }

    private int getShowCount() {
        return SpUtil.getInstance().getInt("activity_hone_page_show_count", 0);
    }

    private long getShowTime() {
        return SpUtil.getInstance().getLong("activity_hone_page_show_time", 0);
    }

    public ActivityResBean getCacheActivityResBean() {
        log("准备展示数据");
        // Returns null while no bean exists or it does not report complete; in this class only
        // preloadSvga calls downloadComplete, after every file is local.
        if (activityResBean == null || !activityResBean.isComplete()) {
            return null;
        }
        int configShowCount = activityResBean.getShowCount();
        // A configured count of zero means the activity is never handed out.
        if (configShowCount == 0) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        // Example, configured count 3: on a new day the first call stores 1; the next two read 1
        // and 2, store 2 and 3 and return the bean; the fourth reads 3, which is not below 3, and
        // returns null.
        boolean sameDay = DateUtil.isSameDay(new Date(getShowTime()));
        if (sameDay) {
            int currentShowCount = getShowCount();
            if (currentShowCount >= configShowCount) {
                log("已达到展示上限：" + currentShowCount);
                return null;
            } else {
                log("当前展示次数：" + currentShowCount);
                saveShowCount(currentShowCount + 1);
            }
        } else {
            log("新的一天重置次数");
            saveShowCount(1);
        }
        // Only a call that returns the bean updates the time, so the stored time is the latest
        // showing.
        saveShowTime(currentTime);
        return activityResBean;
    }

    public void init() {
        // The callback is registered before the first run, so every later config response runs
        // processData again.
        ConfigManager.getInstance().addRequestCallback(result -> processData());
        processData();
    }

    private void downloadResources(List<Pair<String, String>> pairList) {
        // Checked before each file, so a network loss between files also ends the chain.
        if (!NetUtil.isNetActive()) {
            log("处理数据结束，网络异常");
            return;
        }
        // An empty list is reached after the last onCompleted; it ends the chain by marking the
        // bean complete and preloading.
        if (pairList == null || pairList.isEmpty()) {
            log("已经全部下载完毕");
            preloadSvga();
            return;
        }
        // Removes the head from the caller's list in place; each onCompleted recurses with the
        // same shortened list, so files download one after another.
        Pair<String, String> pair = pairList.remove(0);
        log("开始下载，" + pair.first);
        DownloadManager.download(pair.first, pair.second, new DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                log("下载完成，" + downloadInfo.url);
                downloadResources(pairList);
            }

            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String message) {
                super.onFailed(task, downloadInfo, errorCode, message);
                // A failure ends the chain: the remaining entries are not tried and the bean is
                // not marked complete.
                log("下载失败，" + downloadInfo.url);
                log("处理数据结束，下载异常：" + errorCode + "_" + message);
            }
        });
    }

    private void clearCache() {
        FileUtils.delete(PATH_FILE_ROOT);
    }

    private void saveShowTime(long time) {
        SpUtil.getInstance().putLong("activity_hone_page_show_time", time);
    }

    private void saveShowCount(int count) {
        SpUtil.getInstance().putInt("activity_hone_page_show_count", count);
    }

    private void log(String message) {
        LogUtil.i(TAG, message);
    }
}
