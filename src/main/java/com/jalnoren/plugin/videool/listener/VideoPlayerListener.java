package com.jalnoren.plugin.videool.listener;

/**
 * 播放器窗口监听器
 */
public interface VideoPlayerListener {

    /**
     * 播放开始
     */
    void onPlayStart();

    /**
     * 播放结束
     */
    void onPlayEnd();

    /**
     * 是否允许播放
     */
    boolean canPlay();

    /**
     * 暂停
     */
    void onPause();

}
