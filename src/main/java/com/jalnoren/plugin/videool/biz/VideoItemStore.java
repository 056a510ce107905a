/*
 * Contract for a video item cache: read the held list, or save a new one.
 */
package com.jalnoren.plugin.videool.biz;

import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

/**
 * 视频信息缓存接口
 */
public interface VideoItemStore {

    List<VideoItemBean> getVideoItems();

    void saveVideoItems(List<VideoItemBean> videoItemBeans);

}
