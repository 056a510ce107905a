/*
 * Opens the video page generally or for an app key and category, plays a path or a specified video
 * with two button images, and lists or deletes cached videos.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.VideoCacheBean;

import java.util.List;

/**
 * The online video plugin ("VideoOl").
 */
public interface IVideoOl {
    void toVideoPage();

    void toVideoPage(String appKey, String category);

    void playVideo(String videoPath, String leftBtnPath, String rightBtnPath);

    void playSpecifiedVideo(String appKey, String category, String leftBtnPath, String rightBtnPath);

    List<VideoCacheBean> getVideoCacheList();

    void deleteVideoCache(List<VideoCacheBean> list);
}
