package com.jalnoren.interfaces;

/**
 * 声音播放状态变化监听
 */
public abstract class ISoundStateChangeListener {

    /**
     * 播放结束
     */
    public abstract void onComplete();

    /**
     * 开始播放
     */
    public void onStart() {
    }

    /**
     * 播放失败
     */
    public void onError() {
    }

    /**
     * 播放中被打断
     */
    public void onInterrupt() {
    }
}
