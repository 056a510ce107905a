/*
 * Holds the state of one offline-pack download: identity and display fields, sizes, progress,
 * state, timing counters, language, notice flag, error and a lazily created extras map. Bundle
 * downloads report their own downloadSize, while other types sum the byte counts of their resource
 * and language PackDownloadConfig parts. Each part tracks its own URL, paths, MD5, sizes and
 * stage. setStartTime keeps the start count and the first start time, and isFirstDownload relies
 * on that count.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 离线包主数据类
 */
public class BasePackDownloadInfo {

    /**
     * Source-retained constants. Failed is Interrupt plus 6, which is 10, so the values do not
     * form a contiguous range starting at 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        //等待下载
        int Waiting = 0;
        //正在下载
        int Downloading = 1;
        //暂停
        int Paused = 2;
        //完成下载
        int Completed = 3;
        //下载中断
        int Interrupt = 4;
        //下载失败
        int Failed = Interrupt + 6;
    }

    //下载标识
    String key;
    //离线包ID
    String packId;
    //名称
    String name;
    //描述
    String desc;
    //图标
    String icon;
    //总大小
    long totalSize;
    //已下载大小
    long downloadSize;
    //更新时间
    long updateTime;
    //状态
    int state = State.Waiting;
    //类型
    int packType;
    //当前下载进度
    int progress;
    //资源包配置类
    PackDownloadConfig resourceInfo;
    //语言包配置类
    PackDownloadConfig languageInfo;
    //开始下载时间
    long startTime;
    //首次下载时间
    long firstStartTime;
    //下载次数
    int downloadCount;
    //根目录
    String rootPath;
    //语言
    String language;
    //下载类型
    int downloadType;
    //是否开启通知
    boolean openNotice;
    //下载错误信息
    PackDownloadError error;
    //额外信息
    ArrayMap<String, Object> extras;

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * True while setStartTime has run at most once, since each call increments downloadCount; a
     * record whose count is still 0 also counts as first.
     */
    public boolean isFirstDownload() {
        return downloadCount <= 1;
    }

    /**
     * 是否静默下载
     */
    public boolean isSilenceDownload() {
        return !openNotice;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * For Bundle downloads the stored field is returned. For any other type it is ignored and the
     * two parts' sizes are summed, skipping a null part: resource 300 plus language 50 gives 350,
     * and having neither part gives 0.
     */
    public long getDownloadSize() {
        if (downloadType == PackDownloadManage.DownloadType.Bundle) {
            return downloadSize;
        }
        long result = 0L;
        if (resourceInfo != null) {
            result += resourceInfo.downloadSize;
        }
        if (languageInfo != null) {
            result += languageInfo.downloadSize;
        }
        return result;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /**
     * Keeps the shown value below 100 until the state is Completed: a stored 100 while Downloading
     * reads as 99, and values under 99 pass through unchanged.
     */
    public int getProgress() {
        //最大只能显示到99%
        if (progress >= 99 && state != State.Completed) {
            return 99;
        } else {
            return progress;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * 获取真实下载进度,只在为了提高进度精度时使用
     */
    public int getDownloadProgress() {
        return progress;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Every call counts as a new start: downloadCount grows by one, and firstStartTime is set only
     * while it is still 0, so later restarts keep the original first time.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        downloadCount += 1;
        if (this.firstStartTime == 0) {
            this.firstStartTime = startTime;
        }
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public long getFirstStartTime() {
        return firstStartTime;
    }

    public void setFirstStartTime(long firstStartTime) {
        this.firstStartTime = firstStartTime;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * 获得用户设置的语言
     */
    public String getLanguage() {
        // Falls back to the language from LanguageUtil when the stored value is null or empty.
        if (TextUtils.isEmpty(language)) {
            return LanguageUtil.getLanguage();
        } else {
            return language;
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Prefers the language recorded on the language part, which can differ from the user setting,
     * and uses getLanguage only when there is no language part.
     */
    public String getFileLanguage() {
        if (languageInfo != null) {
            return languageInfo.language;
        } else {
            return getLanguage();
        }
    }


    public boolean isOpenNotice() {
        return openNotice;
    }

    public void setOpenNotice(boolean openNotice) {
        this.openNotice = openNotice;
    }

    public PackDownloadConfig getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(PackDownloadConfig resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    /**
     * This and getErrorType return a fixed placeholder text instead of calling into a missing
     * error object.
     */
    public String getErrorMsg() {
        if (error != null) {
            return error.getErrorMsg();
        } else {
            return "未定义";
        }
    }

    public String getErrorType() {
        if (error != null) {
            return error.getErrorType();
        } else {
            return "未定义";
        }
    }

    public PackDownloadError getError() {
        return error;
    }

    public void setError(PackDownloadError error) {
        this.error = error;
    }

    public String getLanguageMd5() {
        if (languageInfo == null) {
            return null;
        }
        return languageInfo.md5;
    }

    public String getLanguageFilePath() {
        if (languageInfo == null) {
            return null;
        }
        return languageInfo.path;
    }

    public PackDownloadConfig getLanguageInfo() {
        return languageInfo;
    }

    public void setLanguageInfo(PackDownloadConfig languageInfo) {
        this.languageInfo = languageInfo;
    }

    /**
     * The map is created on the first put, so each getter checks for a null map and returns null
     * or the default.
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new ArrayMap<>();
        }
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }

    /**
     * A missing key yields null; a value of another type makes the cast throw ClassCastException,
     * which is printed and turned into null.
     */
    public String getStringExtra(String key) {
        if (extras == null) {
            return null;
        }
        try {
            return (String) extras.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The cast unboxes an Integer. A missing key gives a NullPointerException and another type
     * gives a ClassCastException, and both fall back to defaultValue.
     */
    public int getIntExtra(String key, int defaultValue) {
        if (extras != null) {
            try {
                return (int) extras.get(key);
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public void clearExtras() {
        if (extras == null || extras.size() == 0) {
            return;
        }
        extras.clear();
    }

    /**
     * Null or empty input leaves the map untouched and uncreated; otherwise the entries are
     * merged, overwriting existing keys.
     */
    public void putExtras(Map<String, Object> extras) {
        if (extras == null || extras.size() == 0) {
            return;
        }
        if (this.extras == null) {
            this.extras = new ArrayMap<>();
        }
        this.extras.putAll(extras);
    }

    /**
     * Returns the field itself, or null if nothing was ever put, so changes the caller makes
     * affect this object.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }


    /**
     * Per-part record for the resource or language file: where it is fetched from and stored, its
     * byte counts, MD5, language, and a stage taken from the STATE constants that the methods
     * below move between.
     */
    public static class PackDownloadConfig {
        public static final int STATE_PENDING = 0;
        public static final int STATE_DOWNLOADING = 1;
        public static final int STATE_DOWNLOAD_COMPLETED = 2;
        public static final int STATE_UNZIP_SUCCESS = 3;
        public static final int STATE_DONE = 10;


        public String url;
        public long downloadSize;
        public long totalSize;
        public String path;
        public String downloadFilePath;
        public String unZipFilePath;
        public boolean downloadCompleted = false;
        public String md5;
        public String language;

        public int state = STATE_PENDING;

        /**
         * A failed download only resets the stage to pending; unlike unZipFailed, it keeps the
         * sizes and paths.
         */
        public void downloadFailed() {
            this.state = STATE_PENDING;
        }

        public void unZipSuccess() {
            this.state = STATE_UNZIP_SUCCESS;
        }

        public void completed() {
            this.state = STATE_DONE;
        }

        /**
         * Integer percentage that truncates: 512 of 2048 bytes gives 25, and 2047 of 2048 gives
         * 99. A zero total returns 0 instead of dividing by zero.
         */
        public int getProgress() {
            if (totalSize == 0) {
                return 0;
            } else {
                return (int) (downloadSize * 100 / totalSize);
            }
        }

        /**
         * Resets the part so it is fetched again from zero: counted bytes, stage, all three paths
         * and the completed flag are cleared, while url, totalSize, md5 and language are kept.
         */
        public void unZipFailed() {
            downloadSize = 0;
            state = STATE_PENDING;
            path = null;
            downloadFilePath = null;
            unZipFilePath = null;
            downloadCompleted = false;
        }

    }

}
