/*
 * A single callback with no arguments, so a lambda can implement it.
 */
package com.jalnoren.listeners;

/**
 * 启动视频缓存帧生成完成回调
 */
public interface CreateCacheFrameListener {
    void onCreateComplete();
}
