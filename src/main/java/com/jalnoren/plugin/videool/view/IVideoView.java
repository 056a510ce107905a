package com.jalnoren.plugin.videool.view;

/**
 * 描述	      视频播放视图接口
 */

public interface IVideoView {

    /**
     * 显示正在加载状态
     */
    void showLoading();

    /**
     * 隐藏正在加载状态
     */
    void hideLoading();

    /**
     * 显示错误提示
     * @param message 提示消息
     */
    void showError(String message);

    /**
     * 显示视频名称
     * @param title 视频名称
     */
    void showTitle(String title);

    /**
     * 进度改变
     * @param progress 当前进度
     */
    void setProgress(int progress);

    /**
     * 正在缓冲
     */
    void onBuffering();

    /**
     * 播放出错
     */
    void onPlayError();

    /**
     * 开始播放
     */
    void onPlayStart();

    /**
     * 播放完毕
     */
    void onPlayComplete();

    /**
     * 暂停
     */
    void onPlayPause();

    /**
     * 继续
     */
    void onPlayResume();
}
