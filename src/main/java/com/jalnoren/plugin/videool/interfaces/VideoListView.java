/*
 * Callbacks for turning loading on and off, a delivered video list, a URL result with a success
 * flag, an error code, a network error, the empty state and content.
 */
package com.jalnoren.plugin.videool.interfaces;

import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

/**
 * 列表视图状态回调
 * Controller 通过此接口通知 View 更新状态
 */
public interface VideoListView {

    void showLoading();

    void hideLoading();

    void showVideoList(List<VideoItemBean> videos);

    void onVideoUrlResult(boolean success, String url);

    void showErrorCode(int code);

    void showNetworkError();

    void showEmptyState();

    void showContent();
}
