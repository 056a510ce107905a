/*
 * Keeps the on-disk record of one downloaded game: where its files live, the hashes of its
 * resource and sound files, its size and timestamps, and display data per UI language. The
 * download constructor or updateDownloadInfo fills it from a GameDownloadInfo.
 * update(GameAndVideoBean) later compares the stored hashes with online data and stores a new
 * per-language ResourceInfo marked up to date or stale. Display getters go through
 * getResourceInfo, which takes the current-language entry and otherwise falls back to
 * recentlyLanguage. downloadType sets the layout: 1 uses rootPath itself as the resource path and
 * has no sound path, while other values derive both paths from rootPath.
 */
package com.jalnoren.gamecore.bean;

import android.text.TextUtils;

import com.jalnoren.gamecore.WorldHelper;
import com.jalnoren.gamecore.download.GameDownloadUtil;
import com.jalnoren.gamecore.download.GameProgressInfo;
import com.jalnoren.gamecore.manager.WorldDataManager;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe:本地游戏信息
 */
@SuppressWarnings("WeakerAccess")
public class LocalGameInfo extends BaseGameInfo {

    /**资源压缩包存在**/
    private static final int RESOURCE_EXIST = 1;
    /**音效存在**/
    private static final int SOUND_EXIST = 1 << 1;
    /**配置存在**/
    private static final int CONFIG_EXIST = 1 << 2;

    /**
     * Values for the type field; isDefault compares against Default. Source retention means the
     * annotation leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalType {
        /** 正常游戏*/
        int Normal = 0;
        /** 默认的几个游戏*/
        int Default = 1;
        /** 课程*/
        int Course = 2;
    }

    /** 当前游戏版本号**/
    public int version = 1;
    /**
     * 游戏标识
     **/
    public String key;
    /**
     * 游戏地址;若资源为压缩包 则为游戏压缩包地址，否则为游戏根目录
     **/
    public String rootPath;
    /**
     * 游戏资源md5
     **/
    public String md5;

    //资源目录最后修改时间
    public long resourceLastModifyTime;
    //资源目录文件个数
    public int resourceFileCount;

    /**
     * Cached result of GameDownloadUtil.getFileSize(rootPath); 0 counts as not yet computed, so
     * getSize recomputes it.
     */
    public long totalSize;
    /**
     * System.currentTimeMillis() at construction or at the last updateDownloadInfo; getOperateTime
     * weighs it against the open time.
     */
    public long updateTime;
    /**
     * 1 is the archive case, which has only an archive md5 check and no sound path; any other
     * value resolves resources under a source subdirectory named by key.
     */
    public int downloadType;
    public int type;//见 LocalType
    public int defaultIcon;

    /**
     * Sound name to md5. update compares it entry by entry with the online audio list.
     */
    public Map<String, String> soundMD5List = new HashMap<>();//音效列表

    public String recentlyLanguage;//最近一次使用语言
    /**
     * Keyed by UIUtil.getLanguage() at the time of writing, so each UI language keeps its own
     * display data and freshness flag.
     */
    public Map<String, ResourceInfo> resourceInfoMap = new HashMap<>();

    /**
     * Set only by the path checks in isAvailable and never cleared when a later check passes.
     */
    public String errorMsg;

    public LocalGameInfo() {

    }

    /**
     * Builds the record from a finished download; downloadInfo.resourceInfo must be non-null
     * because its md5 is read.
     */
    public LocalGameInfo(GameDownloadInfo downloadInfo) {
        key = downloadInfo.key;
        rootPath = downloadInfo.rootPath;
        md5 = downloadInfo.resourceInfo.md5;
        totalSize = GameDownloadUtil.getFileSize(rootPath);
        updateTime = System.currentTimeMillis();
        version = downloadInfo.getVersion();

        // downloadType still holds its default 0 here, so getResourcePath yields the source path
        // plus key even for an archive download.
        if (!TextUtils.isEmpty(getResourcePath())) {
            resourceLastModifyTime = new File(getResourcePath()).lastModified();
            resourceFileCount = GameDownloadUtil.getListFileCount(getResourcePath());
            LogUtil.e("Test555" , "resourceFileCount:" + resourceFileCount);
        }

        downloadType = downloadInfo.downloadType;
        //按实际下载类型重新计算
        if (!TextUtils.isEmpty(getResourcePath())) {
            resourceLastModifyTime = new File(getResourcePath()).lastModified();
            resourceFileCount = GameDownloadUtil.getListFileCount(getResourcePath());
            LogUtil.e("Test555" , "resourceFileCount:" + resourceFileCount);
        }

        // Setting recentlyLanguage to the same language lets getResourceInfo fall back to this
        // entry after the UI language changes.
        resourceInfoMap.put(UIUtil.getLanguage(), new ResourceInfo(downloadInfo.gameBean));
        recentlyLanguage = UIUtil.getLanguage();
        //音效
        if (downloadType == 0 && downloadInfo.soundInfoList != null) {
            for (GameProgressInfo soundGameInfo : downloadInfo.soundInfoList) {
                soundMD5List.put(soundGameInfo.name, soundGameInfo.md5);
            }
        }

        LogUtil.e("Test666" , "LocalGameInfo:" + toString());

    }

    /**
     * Returns the entry for the current language. For an archive download with no such entry, it
     * builds one from WorldDataManager's online bean when that bean's md5Hash equals the local
     * md5, caches it, and returns it. Otherwise it returns null. Example: the UI switches from zh
     * to en and the archive md5 matches online, so an en entry is created.
     */
    private ResourceInfo getCurLanguageResourceInfo() {
        if (resourceInfoMap == null) {
            resourceInfoMap = new HashMap<>();
        }
        ResourceInfo resourceInfo = resourceInfoMap.get(UIUtil.getLanguage());
        if (resourceInfo == null && downloadType == 1) {
            //不存在当前语言的资源包信息，查在线资源包列表信息是否与本地相等
            GameAndVideoBean gameAndVideoBean = WorldDataManager.getInstance().getGameInfo(key);
            if (gameAndVideoBean != null && TextUtils.equals(gameAndVideoBean.md5Hash, md5)) {
                //本地的md5与在线资源包一致
                resourceInfo = new ResourceInfo(gameAndVideoBean);
                resourceInfoMap.put(UIUtil.getLanguage(), resourceInfo);
            } else {
                resourceInfo = null;
            }
        }
        return resourceInfo;
    }

    /**
     * Prefers the current-language entry, then the recentlyLanguage entry; gives null when the map
     * is empty or recentlyLanguage has no entry.
     */
    private ResourceInfo getResourceInfo() {
        if (resourceInfoMap == null) {
            resourceInfoMap = new HashMap<>();
        }
        ResourceInfo resourceInfo = getCurLanguageResourceInfo();
        if (resourceInfo != null) {
            return resourceInfo;
        }
        if (resourceInfoMap.size() == 0) {
            return null;
        }
        //退回最近一次使用语言的资源信息
        return resourceInfoMap.get(recentlyLanguage);
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public String getIdent() {
        return key;
    }

    @Override
    public String getLogo() {
        return getResourceInfo() == null ? "" : getResourceInfo().logo;
    }

    @Override
    public String getVerticalImage() {
        return getResourceInfo() == null ? "" : getResourceInfo().verticalImage;
    }

    @Override
    public String getName() {
        return getResourceInfo() == null ? "" : getResourceInfo().name;
    }

    @Override
    public long getSize() {
        //大小未计算时重新计算
        if (totalSize == 0) {
            totalSize = GameDownloadUtil.getFileSize(rootPath);
        }
        return totalSize;
    }

    @Override
    public int getLocalType() {
        return type;
    }

    /**
     * Example: rootPath /a/game and key k give getSourcePath("/a/game") + "/k". An empty rootPath
     * gives "" except for downloadType 1, which returns rootPath as is.
     */
    @Override
    public String getResourcePath() {
        if (downloadType == 1) {
            return rootPath;
        }
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }
        return GameDownloadUtil.getSourcePath(rootPath) + File.separator + key;
    }

    /**
     * Returns null for archives and "" when rootPath is empty, so callers must handle both.
     */
    @Override
    public String getSoundPath() {
        if (downloadType == 1) {
            return null;
        }
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }
        return GameDownloadUtil.getSoundPath(rootPath);
    }

    @Override
    public String getVideoName() {
        return null;
    }

    @Override
    public String getScene() {
        return getResourceInfo() == null ? null : getResourceInfo().scence;
    }

    @Override
    public long getOpenTime() {
        return AppSPUtil.getOpenTime(key);
    }

    @Override
    public GameAndVideoBean getGameAndVideoBean() {
        if (getResourceInfo() == null) {
            return null;
        }
        return getResourceInfo().gameBean;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getTag() {
        return 0;
    }

    @Override
    public boolean isDefault() {
        return type == LocalType.Default;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    /**
     * Most recent activity: with updateTime 1000 and an open time of 1500, it returns 1500.
     */
    public long getOperateTime() {
        long openTime = getOpenTime();
        return (updateTime > openTime) ? updateTime : openTime;
    }

    /**
     * Replaces the current-language entry with a fresh one, which defaults to up to date. Sound
     * hashes are merged, so names absent from the new list keep their old hashes. It then
     * recomputes the size and stamps updateTime.
     */
    public void updateDownloadInfo(GameDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        //更新数据
        resourceInfoMap.put(UIUtil.getLanguage(), new ResourceInfo(downloadInfo.gameBean));
        //音效
        if (downloadInfo.soundInfoList != null) {
            for (GameProgressInfo soundGameInfo : downloadInfo.soundInfoList) {
                soundMD5List.put(soundGameInfo.name, soundGameInfo.md5);
            }
        }

        totalSize = GameDownloadUtil.getFileSize(rootPath);
        updateTime = System.currentTimeMillis();

        recentlyLanguage = UIUtil.getLanguage();
    }

    //根据在线数据判断本地资源是否最新
    public void update(GameAndVideoBean gameInfo) {
        if (gameInfo == null) {
            return;
        }

        LogUtil.e("Test666", "LocalGameInfo.update.bean:" + gameInfo.toString());
        LogUtil.e("Test666", "LocalGameInfo.update.gameInfo:" + toString());
        // 压缩包 与 非压缩包 需分别处理
        ResourceInfo curResourceInfo = getCurLanguageResourceInfo();
        // A non-archive game with no current-language entry is left untouched. An archive
        // continues even without one.
        if (curResourceInfo == null && downloadType != 1) {
            LogUtil.e("Test666", "LocalGameInfo.update:111111111111:" + downloadType);
            return;
        }
        ResourceInfo newResourceInfo = new ResourceInfo(gameInfo);
        // newResourceInfo starts as up to date and is only ever marked stale below.
        if (downloadType == 1) {
            //校验压缩包就行
            if (md5 == null || !md5.equals(gameInfo.md5Hash)) {
                newResourceInfo.isUpToDate = false;
                LogUtil.e("Test666", "LocalGameInfo.update:2222222222:" + toString());
            }
        } else {
            //查看资源文件 和 背景音乐 文件是否有更新
            if (md5 == null || !md5.equals(gameInfo.md5Hash)) {
                newResourceInfo.isUpToDate = false;
                LogUtil.e("Test666", "LocalGameInfo.update:333333333333:" + toString());
            } else if (gameInfo.audio != null && gameInfo.audio.size() > 0) {
                for (AudioBean item : gameInfo.audio) {
                    // This local md5 shadows the field and holds the stored hash of this one
                    // sound.
                    String md5 = soundMD5List.get(item.audioName);
                    if (md5 == null || !md5.equals(item.md5Hash)) {
                        newResourceInfo.isUpToDate = false;
                        LogUtil.e("Test666", "LocalGameInfo.update:4444444444444:" + toString());
                        break;
                    }
                }
            }
        }
        // recentlyLanguage moves only to up-to-date entries, so the fallback in getResourceInfo
        // keeps pointing at usable data.
        if (newResourceInfo.isUpToDate) {
            recentlyLanguage = UIUtil.getLanguage();
        }
        resourceInfoMap.put(UIUtil.getLanguage(), newResourceInfo);
    }

    //更新当前语言的展示数据
    public void update(String logo, String verticalImage, String name, String scence) {
        // This entry has no gameBean, so getGameAndVideoBean returns null for this language
        // afterward; isUpToDate stays at its default true.
        ResourceInfo newResourceInfo = new ResourceInfo();
        newResourceInfo.logo = logo;
        newResourceInfo.verticalImage = verticalImage;
        newResourceInfo.name = name;
        newResourceInfo.scence = scence;
        resourceInfoMap.put(UIUtil.getLanguage(), newResourceInfo);
        recentlyLanguage = UIUtil.getLanguage();
    }

    //当前语言资源是否处于最新版本
    public boolean isUpToDate() {
        return getCurLanguageResourceInfo() == null ? false : getCurLanguageResourceInfo().isUpToDate;
    }

    //是否存在可用的语言资源信息
    public boolean isLanguageResExist() {
        return getResourceInfo() == null ? false : true;
    }

    /**
     * Checks run in order and stop at the first failure. The WorldHelper check leaves errorMsg
     * unchanged, and any exception yields false.
     */
    public boolean isAvailable() {
        try {
            if (!WorldHelper.isAvailable(key)) {
                return false;
            }
            if (TextUtils.isEmpty(rootPath)) {
                errorMsg = "子包根目录不存在！！！";
                return false;
            }
            if (!GameDownloadUtil.isFileExist(getResourcePath())) {
                errorMsg = "子包目录不存在";
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String toString() {
        return "LocalGameInfo{" +
                "key='" + key + '\'' +
                ", rootPath='" + rootPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", resourceFileCount=" + resourceFileCount +
                ", resourceLastModifyTime=" + resourceLastModifyTime +
                ", totalSize=" + totalSize +
                ", updateTime=" + updateTime +
                ", downloadType=" + downloadType +
                ", type=" + type +
                ", defaultIcon=" + defaultIcon +
                ", soundMD5List=" + soundMD5List +
                ", resourceInfoMap=" + resourceInfoMap +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing LocalGameInfo.
     */
    public class ResourceInfo {
        public String logo;
        public String verticalImage;
        public String name;
        public String scence;
        public GameAndVideoBean gameBean;
        public boolean isUpToDate = true;

        public ResourceInfo() {

        }

        /**
         * Keeps a reference to the online bean rather than copying it; gameInfo must be non-null.
         */
        public ResourceInfo(GameAndVideoBean gameInfo) {
            logo = gameInfo.getLogo();
            verticalImage = gameInfo.getVerticalImage();
            gameBean = gameInfo;
            name = gameInfo.name;
            scence = gameInfo.getScene();
        }

        @Override
        public String toString() {
            return "ResourceInfo{" +
                    "gameBean=" + gameBean +
                    ", logo='" + logo + '\'' +
                    ", verticalImage='" + verticalImage + '\'' +
                    ", name='" + name + '\'' +
                    ", scence='" + scence + '\'' +
                    ", isUpToDate=" + isUpToDate +
                    '}';
        }
    }
}
