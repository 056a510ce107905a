/*
 * Persists four JSON maps in SpUtil preferences and answers whether a video has a finished local
 * download. Album lists and last-play positions are parsed once and then kept in memory. The
 * downloaded-file and video-info maps are reparsed from storage on every getter call, so changes
 * to a returned map stick only if saved back through saveFileCache, saveInfoCache or a put method.
 * Each put method changes the map from its getter and rewrites the whole map under its key.
 * getPlayUrl turns candidate URLs into file names with toCacheName and uses findDownloadedPath to
 * ask DownloadManager for a completed file.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.downloadutils.DownloadInfo;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {
    /**
     * Each map is stored as one JSON string under one of these preference keys. Changing a value
     * leaves data already saved under the old key unread.
     */
    public static final String VIDEO_CACHE_KEY = "VIDEO_CACHE";
    public static final String LAST_POSITION_KEY = "VIDOE_LAST_POSITION";
    public static final String FILE_CACHE_KEY = "VIDEO_FILE_CACHE";
    public static final String INFO_CACHE_KEY = "VIDEO_INFO_CACHE";

    private static CacheManager instance;

    private CacheManager() {
    }


    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public static void reset() {
    }

    /**
     * 获取缓存中的列表
     */
    private Map<String, List<VideoItemBean>> listCache = null;

    /**
     * 获取最后播放的信息
     */
    private Map<String, Pair<String, Long>> positionCache = null;
    /**
     * Keyed by video id; the Long is the System.currentTimeMillis() value at the moment putFile
     * stored the item.
     */
    private Map<String, Pair<Long, VideoItemBean>> fileCache = null;
    /**
     * Keyed by the id passed to putInfo; getPlayUrl looks entries up by the item's video id.
     */
    private Map<String, VideoInfoBean> infoCache = null;

    /**
     * 获取缓存中的列表
     */
    public Map<String, List<VideoItemBean>> getListCache() {
        // Storage is parsed only while the field is still null, so this in-memory map is reused
        // for the rest of the instance's life.
        if (listCache == null) {
            String json = SpUtil.getInstance().getString(VIDEO_CACHE_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    listCache = new Gson().fromJson(json, new TypeToken<Map<String, List<VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    // Unparseable JSON is wiped so the next load starts clean, and an empty
                    // HashMap is returned instead.
                    SpUtil.getInstance().putString(VIDEO_CACHE_KEY, "");
                }

            }
        }
        if (listCache == null) {
            listCache = new HashMap<>();
        }
        return listCache;
    }

    /**
     * 获取最后播放的信息
     */
    public Map<String, Pair<String, Long>> getPositionCache() {
        if (positionCache == null) {
            String json = SpUtil.getInstance().getString(LAST_POSITION_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    positionCache = new Gson().fromJson(json, new TypeToken<Map<String, Pair<String, Long>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.getInstance().putString(LAST_POSITION_KEY, "");
                }
            }
        }
        if (positionCache == null) {
            positionCache = new HashMap<>();
        }
        return positionCache;
    }

    public Map<String, Pair<Long, VideoItemBean>> getFileCache() {
        // Unlike the list and position caches, this always rereads storage and discards the
        // previous map, so the result matches the last saved JSON.
        if (true) {
            String json = SpUtil.getInstance().getString(FILE_CACHE_KEY, "");
            fileCache = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    fileCache = new Gson().fromJson(json, new TypeToken<Map<String, Pair<Long, VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.getInstance().putString(FILE_CACHE_KEY, "");
                }
            }
        }
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    public Map<String, VideoInfoBean> getInfoCache() {
        if (true) {
            String json = SpUtil.getInstance().getString(INFO_CACHE_KEY, "");
            infoCache = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    infoCache = new Gson().fromJson(json, new TypeToken<Map<String, VideoInfoBean>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.getInstance().putString(INFO_CACHE_KEY, "");
                }
            }
        }
        if (infoCache == null) {
            infoCache = new HashMap<>();
        }
        return infoCache;
    }

    /**
     * A null map stores an empty string, which the getter then reads back as an empty HashMap.
     */
    public void saveFileCache(Map<String, Pair<Long, VideoItemBean>> map) {
        if (map == null) {
            SpUtil.getInstance().putString(FILE_CACHE_KEY, "");
        } else {
            SpUtil.getInstance().putString(FILE_CACHE_KEY, new Gson().toJson(map));
        }
    }

    public void saveInfoCache(Map<String, VideoInfoBean> map) {
        if (map == null) {
            SpUtil.getInstance().putString(INFO_CACHE_KEY, "");
        } else {
            SpUtil.getInstance().putString(INFO_CACHE_KEY, new Gson().toJson(map));
        }
    }

    /**
     * Replaces any list already under key. The full map is serialized on each call, so every write
     * grows with the number of cached albums.
     */
    public void putList(String key, List<VideoItemBean> list) {
        Map<String, List<VideoItemBean>> map = getListCache();
        map.put(key, list);
        SpUtil.getInstance().putString(VIDEO_CACHE_KEY, new Gson().toJson(map));
    }

    /**
     * Records which video id was last played under key and at what position, overwriting the
     * previous pair.
     */
    public void putPosition(String key, String id, Long position) {
        Map<String, Pair<String, Long>> map = getPositionCache();
        map.put(key, new Pair<>(id, position));
        SpUtil.getInstance().putString(LAST_POSITION_KEY, new Gson().toJson(map));
    }

    public void putFile(VideoItemBean item) {
        Map<String, Pair<Long, VideoItemBean>> map = getFileCache();
        // A repeated call for the same video id replaces its entry and refreshes the timestamp.
        map.put(item.getVideoId(), new Pair<Long, VideoItemBean>(System.currentTimeMillis(), item));
        SpUtil.getInstance().putString(FILE_CACHE_KEY, new Gson().toJson(map));
    }

    public void putInfo(String id, VideoInfoBean item) {
        Map<String, VideoInfoBean> map = getInfoCache();
        map.put(id, item);
        SpUtil.getInstance().putString(INFO_CACHE_KEY, new Gson().toJson(map));
    }

    public Pair<String, Long> getPosition(String key) {
        return getPositionCache().get(key);
    }

    public List<VideoItemBean> getList(String key) {
        return getListCache().get(key);
    }

    /**
     * Returns a local file path, or null when no candidate download is finished; a null item also
     * gives null.
     */
    public String getPlayUrl(VideoItemBean item) {
        if (item == null) {
            return null;
        }
        // 查看是否有视频信息
        VideoInfoBean infoBean = getInfoCache().get(item.getVideoId());
        // Only the first URL of the cached info is tried. When it is absent or not downloaded, the
        // item's own aliUrl and then its url are checked, in that order.
        if (infoBean != null && infoBean.getVideoList() != null && !infoBean.getVideoList().isEmpty()) {
            // 如果有视频列表的话只需要取第一个没有的话要再找下
            String url = infoBean.getVideoList().get(0);
            String cacheName = CacheManager.toCacheName(url);
            String path = findDownloadedPath(cacheName);
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }

        // 如果没有匹配的视频列表就按默认的来查
        String aliPlayUrl = toCacheName(item.getAliUrl());
        String webPlayUrl = toCacheName(item.getUrl());
        String path = findDownloadedPath(aliPlayUrl, webPlayUrl);
        return path;
    }

    /**
     * Names are tried in argument order, and empty ones are skipped. The first name whose download
     * state is STATE_DONE wins, and its path is returned with the file type appended.
     */
    public String findDownloadedPath(String... params) {
        if (params != null) {
            for (String name : params) {
                if (!TextUtils.isEmpty(name)) {
                    DownloadInfo info = DownloadManager.get().getIqyMvInfo(null, name);
                    if (info.state == DownloadInfo.STATE_DONE) {
                        return info.path + info.fileType;
                    }
                }
            }
        }

        return null;
    }

    public boolean hasCache(VideoItemBean item) {
        return !TextUtils.isEmpty(getPlayUrl(item));
    }

    /**
     * Only the last path segment is hashed, so URLs that share a file name map to the same cache
     * name. For example, a/clip.mp4 and b/clip.mp4 both become the MD5 of clip.mp4. A null, empty
     * or slash-free string gives null.
     */
    public static String toCacheName(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/")) {
                url = url.substring(url.lastIndexOf("/") + 1);
                return MD5.md5For32BitLowercase(url);
            }
        }
        return null;
    }
}
