package com.jalnoren.plugin.videool.view;

import android.view.animation.ScaleAnimation;

/**
 * Describe：播放器回调
 */
public interface MvViewCallback {

    /**
     * 点击播放
     */
    void onClickPlay();

    /**
     * 开始播放
     */
    void onPlayStarted();

    /**
     * 播放结束
     */
    void onPlayEnded();

    /**
     * 跳转播放
     *
     * @param position 播放位置
     */
    void onSeekTo(int position);

    /**
     * 开始动画
     *
     * @param animation    动画
     */
    void startScaleAnimation(ScaleAnimation animation);

    /**
     * 视频信息
     * @param name
     * @param url
     */
    void onVideoInfo(String name,String url);

}
