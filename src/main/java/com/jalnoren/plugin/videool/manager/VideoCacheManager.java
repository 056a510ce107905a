/*
 * Persists four video maps as JSON strings in SpUtil: album video lists, the last-played entry per
 * cache key, downloaded-file records and per-video detail info. Each save reads the current map,
 * changes one entry and writes the whole map back. The list and last-position maps are parsed once
 * and then kept in memory, while the file and info maps are parsed afresh on each call.
 * getLocalPath combines the info map with DownloadManager state to find a finished local file for
 * an item.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.jalnoren.utils.downloadutils.OldDownloadInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCacheManager {

    /**
     * These strings are the SpUtil keys the data is stored under, so changing one leaves earlier
     * saved data unread.
     */
    public static final String videoCacheKey = "VIDEO_CACHE";
    public static final String videoInfoCacheKey = "VIDEO_INFO_CACHE";
    public static final String lastPositionKey = "VIDOE_LAST_POSITION";
    public static final String videoFileCacheKey = "VIDEO_FILE_CACHE";

    private static VideoCacheManager instance;
    /**
     * Null until the first getter call. The file and info fields below are instead overwritten on
     * every call.
     */
    private Map<String, List<VideoItemBean>> videoListCache = null;
    private Map<String, Pair<String, Long>> lastPositionCache = null;
    private Map<String, Pair<Long, VideoItemBean>> fileCache = null;
    private Map<String, VideoInfoBean> infoCache = null;

    private VideoCacheManager() {
    }

    public static void warmUp() {
    }

    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存的id位置
     */
    public Map<String, Pair<String, Long>> getLastPositionCache() {
        // Only the first call reads storage. Later calls return the same map, so entries put into
        // it are visible to every caller even before they are saved.
        if (lastPositionCache == null) {
            String oStr = SpUtil.getInstance().getString(lastPositionKey, "");
            if (!TextUtils.isEmpty(oStr)) {
                try {
                    lastPositionCache = new Gson().fromJson(oStr,
                            new TypeToken<Map<String, Pair<String, Long>>>() {
                            }.getType());
                } catch (Exception e) {
                    // Unparseable JSON clears the stored string, so the next read starts from an
                    // empty map instead of failing again.
                    SpUtil.getInstance().putString(lastPositionKey, "");
                }
            }
        }
        // Covers both an empty stored string and a failed parse, so callers never receive null.
        if (lastPositionCache == null) {
            lastPositionCache = new HashMap<>();
        }

        return lastPositionCache;
    }

    /**
     * 获取专辑下视频列表缓存
     */
    public Map<String, List<VideoItemBean>> getVideoListCache() {
        // Same single lazy read as the last-position map, keyed by whatever key saveVideoList was
        // given (the album id in VideoUrlLoader).
        if (videoListCache == null) {
            String oStr = SpUtil.getInstance().getString(videoCacheKey, "");
            if (!TextUtils.isEmpty(oStr)) {
                try {
                    videoListCache = new Gson().fromJson(oStr,
                            new TypeToken<Map<String, List<VideoItemBean>>>() {
                            }.getType());
                } catch (Exception e) {
                    SpUtil.getInstance().putString(videoCacheKey, "");
                }
            }
        }
        if (videoListCache == null) {
            videoListCache = new HashMap<>();
        }
        return videoListCache;
    }

    public Map<String, Pair<Long, VideoItemBean>> getFileCache() {
        // Unlike the list and position caches, this re-parses SpUtil on every call, so each call
        // returns a fresh map rather than a shared one.
        fileCache = null;
        String oStr = SpUtil.getInstance().getString(videoFileCacheKey, "");
        if (!TextUtils.isEmpty(oStr)) {
            try {
                fileCache = new Gson().fromJson(oStr,
                        new TypeToken<Map<String, Pair<Long, VideoItemBean>>>() {
                        }.getType());
            } catch (Exception e) {
                SpUtil.getInstance().putString(videoFileCacheKey, "");
            }
        }
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    public Map<String, VideoInfoBean> getInfoCache() {
        // Like the file cache, this drops the earlier map and re-parses storage, so changes to a
        // returned map persist only through saveInfoCache or saveVideoInfo.
        infoCache = null;
        String oStr = SpUtil.getInstance().getString(videoInfoCacheKey, "");
        if (!TextUtils.isEmpty(oStr)) {
            try {
                infoCache = new Gson().fromJson(oStr, new TypeToken<Map<String, VideoInfoBean>>() {
                }.getType());
            } catch (Exception e) {
                SpUtil.getInstance().putString(videoInfoCacheKey, "");
            }
        }

        if (infoCache == null) {
            infoCache = new HashMap<>();
        }

        return infoCache;
    }

    public void saveVideoInfo(String id, VideoInfoBean infoBean) {
        // Read-modify-write of the whole map: the entry for id is replaced and every stored entry
        // is serialized again.
        Map<String, VideoInfoBean> videoInfo = getInfoCache();

        videoInfo.put(id, infoBean);

        SpUtil.getInstance().putString(videoInfoCacheKey, new Gson().toJson(videoInfo));
    }

    public void saveFileCache(Map<String, Pair<Long, VideoItemBean>> fileCache) {
        // A null map stores an empty string, which getFileCache then reads back as an empty map.
        if (fileCache == null) {
            SpUtil.getInstance().putString(videoFileCacheKey, "");
        } else {
            SpUtil.getInstance().putString(videoFileCacheKey, new Gson().toJson(fileCache));
        }
    }

    public void saveVideoList(String key, List<VideoItemBean> list) {
        Map<String, List<VideoItemBean>> m = getVideoListCache();

        m.put(key, list);

        SpUtil.getInstance().putString(videoCacheKey, new Gson().toJson(m));
    }

    public void saveInfoCache(Map<String, VideoInfoBean> videoInfo) {
        if (videoInfo == null) {
            SpUtil.getInstance().putString(videoInfoCacheKey, "");
        } else {
            SpUtil.getInstance().putString(videoInfoCacheKey, new Gson().toJson(videoInfo));
        }
    }

    /**
     * 保存当前播放条目信息
     */
    public void saveLastPosition(String cacheKey, String id, Long position) {
        Map<String, Pair<String, Long>> m = getLastPositionCache();

        // One entry per cacheKey, so saving again under the same key replaces the earlier id and
        // position.
        m.put(cacheKey, new Pair<>(id, position));

        SpUtil.getInstance().putString(lastPositionKey, new Gson().toJson(m));
    }

    /**
     * 取当前保存的以播放条目信息
     */
    public Pair<String, Long> getLastPosition(String cacheKey) {
        Map<String, Pair<String, Long>> m = getLastPositionCache();

        // Null when nothing was saved for cacheKey.
        return m.get(cacheKey);
    }

    /**
     * 是否缓存过当前视频的本地文件
     */
    public boolean hasLocalFile(VideoItemBean item) {
        // True only when getLocalPath finds a download in the done state.
        return !TextUtils.isEmpty(getLocalPath(item));
    }

    @Nullable
    public String getLocalPath(VideoItemBean item) {
        if (item == null) return null;

        // Lookup order is the first URL in the item's cached detail info, then the item's aliUrl,
        // then its url. The first finished download wins.
        Map<String, VideoInfoBean> infoCache = getInfoCache();
        VideoInfoBean videoInfo = infoCache.get(item.getVideoId());

        if (videoInfo != null && videoInfo.getVideoList() != null && !videoInfo.getVideoList().isEmpty()) {
            // Only element 0 of the detail video list is tried.
            String md5FileName = md5FileName(videoInfo.getVideoList().get(0));
            String path = findDownloadedPath(md5FileName);
            if (!TextUtils.isEmpty(path)) return path;
        }

        // Either name may be null when its URL is empty or has no slash, and findDownloadedPath
        // skips those.
        String md5AliUrl = md5FileName(item.getAliUrl());
        String md5ItemUrl = md5FileName(item.getUrl());
        return findDownloadedPath(md5AliUrl, md5ItemUrl);
    }

    public void cacheVideoFile(VideoItemBean item) {
        Map<String, Pair<Long, VideoItemBean>> fileCache = getFileCache();

        // Keyed by video id with the save time in milliseconds, so caching an item again refreshes
        // its timestamp.
        fileCache.put(item.getVideoId(), new Pair<>(System.currentTimeMillis(), item));

        SpUtil.getInstance().putString(videoFileCacheKey, new Gson().toJson(fileCache));
    }

    public List<VideoItemBean> getVideoList(String key) {
        Map<String, List<VideoItemBean>> m = getVideoListCache();

        return m.get(key);
    }

    @Nullable
    public String findDownloadedPath(String... fileNames) {
        if (fileNames != null) {
            for (String fileName : fileNames) {
                if (!TextUtils.isEmpty(fileName)) {
                    OldDownloadInfo mInfo = DownloadManager.get().getIqyMvInfo(null, fileName);
                    // state 5: download finished
                    if (mInfo.state == DownloadInfo.STATE_DONE) {
                        // The local path is mInfo.path followed directly by mInfo.fileType, with
                        // nothing inserted between them.
                        return mInfo.path + mInfo.fileType;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static String md5FileName(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("/")) return null;

        return MD5.md5For32BitLowercase(
                url.substring(url.lastIndexOf("/") + 1));
    }
}
