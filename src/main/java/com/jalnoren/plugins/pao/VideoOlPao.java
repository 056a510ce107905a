/*
 * Forwards online video actions to the plugin fetched under the VideoOl module name, looked up
 * again on every call so no plugin reference is held. Play and page requests are dropped when the
 * lookup is null. In that case getVideoCacheList returns null rather than an empty list, so
 * callers must check before iterating.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.VideoCacheBean;
import com.jalnoren.plugins.interfaces.IVideoOl;

import java.util.List;

/**
 * Facade of the online video plugin ("VideoOl"); without it there is no video page and no cache.
 */
public class VideoOlPao extends BasePao {

    public static void toVideoPage() {
        IVideoOl plugin = getPlugin(AppModuleName.VideoOl);
        if (plugin != null) {
            plugin.toVideoPage();
        }
    }

    /**
     * The appKey and category are passed through unchecked, null included.
     */
    public static void toVideoPage(String appKey, String category) {
        IVideoOl plugin = getPlugin(AppModuleName.VideoOl);
        if (plugin != null) {
            plugin.toVideoPage(appKey, category);
        }
    }

    public static void playVideo(String videoPath, String leftBtnPath, String rightBtnPath) {
        IVideoOl plugin = getPlugin(AppModuleName.VideoOl);
        if (plugin != null) {
            plugin.playVideo(videoPath, leftBtnPath, rightBtnPath);
        }
    }

    public static void playSpecifiedVideo(String appKey, String category, String leftBtnPath, String rightBtnPath) {
        IVideoOl plugin = getPlugin(AppModuleName.VideoOl);
        if (plugin != null) {
            plugin.playSpecifiedVideo(appKey, category, leftBtnPath, rightBtnPath);
        }
    }

    /**
     * The cached videos, or null without the plugin.
     */
    public static List<VideoCacheBean> getVideoCacheList() {
        IVideoOl plugin = getPlugin(AppModuleName.VideoOl);
        return plugin == null ? null : plugin.getVideoCacheList();
    }

    /**
     * The list is handed over as given, null included, and nothing is deleted without the plugin.
     */
    public static void deleteVideoCache(List<VideoCacheBean> list) {
        IVideoOl plugin = getPlugin(AppModuleName.VideoOl);
        if (plugin != null) {
            plugin.deleteVideoCache(list);
        }
    }
}
