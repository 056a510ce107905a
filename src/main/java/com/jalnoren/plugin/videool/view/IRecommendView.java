package com.jalnoren.plugin.videool.view;

import android.view.animation.ScaleAnimation;

/**
 * 描述	      推荐信息视图接口
 */

public interface IRecommendView {

    /**
     * 显示loading状态
     */
    void showLoading();

    /**
     * 已有数据并显示
     */
    void onDataLoaded();

    /**
     * 获取数据错误
     */
    void onError();

    /**
     * 显示标题和描述
     *
     * @param title       标题
     * @param description 描述
     */
    void showMessage(String title, String description);

    /**
     * 某一项被选中
     *
     * @param position 被选中项的索引
     */
    void onItemSelected(int position);

    /**
     * 播放放大动画
     *
     * @param animation 动画
     */
    void startScaleAnimation(ScaleAnimation animation);
}
