/*
 * Contract for a play queue of VideoItemBean entries that loadQueue fills and that reports through
 * an IVideoQueueCallback set with setCallback.
 */
package com.jalnoren.plugin.videool.interfaces;

import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

public interface IVideoQueue {
    VideoItemBean getCurrent();

    List<VideoItemBean> getQueue();

    void setCallback(IVideoQueueCallback callback);

    void loadQueue();

    void setCurrentIndex(int currentIndex);

    void removeAt(int position);

    void selectIndex(int position);
}
