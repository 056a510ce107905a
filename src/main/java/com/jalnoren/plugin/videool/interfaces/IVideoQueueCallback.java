/*
 * Event sink for an IVideoQueue, covering loading, the resolved URL with a loading flag, and
 * playback steps from preparation through finish, advance and retry.
 */
package com.jalnoren.plugin.videool.interfaces;

import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

public interface IVideoQueueCallback {
    void onStart();

    void onProgress(int position);

    void onLoaded(List<VideoItemBean> items);

    void onResult(boolean isLoading, String url);

    void onPrepared();

    void onFinish();

    void onNext();

    void onRetry();
}
