package com.jalnoren.plugin.videool.interfaces;

import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

/**
 * 视频播放控制器接口
 */
public interface VideoPlayerController {

    /**
     * 获取当前视频列表
     */
    List<VideoItemBean> getVideoList();

    /**
     * 获取当前播放视频
     */
    VideoItemBean getCurrentVideo();

    /**
     * 请求播放指定索引的视频
     */
    void selectVideo(int position);

    /**
     * 直接播放指定索引
     */
    void playAt(int position);

    /**
     * 播放下一首
     */
    void playNext();

    /**
     * 通知视频切换
     */
    void onVideoChanged(int position);

    /**
     * 设置列表视图回调
     */
    void setListView(VideoListView view);
}
