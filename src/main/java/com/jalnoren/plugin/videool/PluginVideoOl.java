/*
 * Online-video module: it opens the MV page or a full-screen player and lets the parent center
 * list and delete downloaded videos. getVideoCacheList builds one VideoCacheBean per downloaded
 * video whose local file still exists, and remembers each bean's video id in a weak map.
 * deleteVideoCache takes beans back, looks up each id, removes that video's files and both cache
 * records, then saves the two maps. Deletion therefore works only with beans the caller still
 * holds from an earlier listing.
 */
package com.jalnoren.plugin.videool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.bean.VideoCacheBean;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugin.videool.activity.VideoActivity;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.plugin.videool.manager.VideoCacheManager;
import com.jalnoren.plugins.interfaces.IVideoOl;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * @des 在线视频组件：MV 播放页、游戏内全屏视频、家长中心的视频缓存管理
 */
public class PluginVideoOl extends AppModule<IVideoOl> implements IVideoOl {

    /**
     * getVideoCacheList 给出的条目对应的视频 id，删除时据此找回缓存记录
     */
    private final Map<VideoCacheBean, String> cacheBeanIds = new WeakHashMap<>();

    public PluginVideoOl(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.VideoOl;
    }

    @Override
    protected IVideoOl getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "在线视频组件";
    }

    @Override
    public void toVideoPage() {
        // 不指定时播放本应用的视频列表
        toVideoPage(getContext().getPackageName(), null);
    }

    @Override
    public void toVideoPage(String appKey, String category) {
        VideoActivity.start(getContext(), appKey, category);
    }

    @Override
    public void playVideo(String videoPath, String leftBtnPath, String rightBtnPath) {
        // Full-screen playback starts from the foreground activity; without one, the call is
        // logged and dropped.
        Activity activity = BBHelper.getCurActivity();
        if (activity == null) {
            LogUtil.e("PluginVideoOl", "playVideo: no activity");
            return;
        }
        FullScreenVideoActivity.startLocalVideo(activity, videoPath, leftBtnPath, rightBtnPath);
    }

    @Override
    public void playSpecifiedVideo(String appKey, String category, String leftBtnPath, String rightBtnPath) {
        Activity activity = BBHelper.getCurActivity();
        if (activity == null) {
            LogUtil.e("PluginVideoOl", "playSpecifiedVideo: no activity");
            return;
        }
        FullScreenVideoActivity.startVideoList(activity, appKey, category, leftBtnPath, rightBtnPath);
    }

    /**
     * 已下载完成、文件仍在的视频（VIDEO_FILE_CACHE），useTime 为记录时间
     */
    @Override
    public List<VideoCacheBean> getVideoCacheList() {
        List<VideoCacheBean> list = new ArrayList<>();
        // Walks the file-cache map keyed by video id, where each value pairs a record time with
        // the video item.
        for (Map.Entry<String, Pair<Long, VideoItemBean>> entry : VideoCacheManager.getInstance().getFileCache().entrySet()) {
            Pair<Long, VideoItemBean> record = entry.getValue();
            if (record == null || record.second == null) {
                continue;
            }
            String path = VideoCacheManager.getInstance().getLocalPath(record.second);
            // A record whose file is missing is skipped but kept; only deleteVideoCache removes
            // records.
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                continue;
            }
            VideoItemBean item = record.second;
            VideoCacheBean bean = new VideoCacheBean();
            // The title falls back to the Chinese name when the video name is empty; the size is
            // the file's current length in bytes.
            bean.title = TextUtils.isEmpty(item.getVideoName()) ? item.getCnName() : item.getVideoName();
            bean.imgUrl = item.getImg();
            bean.packSize = new File(path).length();
            // A missing record time becomes 0.
            bean.useTime = record.first == null ? 0 : record.first;
            // Weak keys: this id mapping lasts only while the caller keeps the bean.
            cacheBeanIds.put(bean, entry.getKey());
            list.add(bean);
        }
        return list;
    }

    /**
     * 删除本地视频文件及其缓存记录
     */
    @Override
    public void deleteVideoCache(List<VideoCacheBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        VideoCacheManager cacheManager = VideoCacheManager.getInstance();
        Map<String, Pair<Long, VideoItemBean>> fileCache = cacheManager.getFileCache();
        Map<String, VideoInfoBean> infoCache = cacheManager.getInfoCache();
        for (VideoCacheBean bean : list) {
            // Removing the mapping means a bean passed twice, or one not from getVideoCacheList,
            // is skipped.
            String videoId = cacheBeanIds.remove(bean);
            if (videoId == null) {
                continue;
            }
            Pair<Long, VideoItemBean> record = fileCache.get(videoId);
            if (record != null && record.second != null) {
                String path;
                // 同一视频可能有多个地址的文件，全部删掉
                while (!TextUtils.isEmpty(path = cacheManager.getLocalPath(record.second))) {
                    // Deletes each local file the manager still reports for the item, stopping at
                    // the first file that cannot be deleted instead of retrying it.
                    if (!new File(path).delete()) {
                        break;
                    }
                }
            }
            // Both records are dropped even when a file stayed on disk.
            fileCache.remove(videoId);
            infoCache.remove(videoId);
        }
        // Each map is saved once, after the whole batch.
        cacheManager.saveFileCache(fileCache);
        cacheManager.saveInfoCache(infoCache);
    }
}
