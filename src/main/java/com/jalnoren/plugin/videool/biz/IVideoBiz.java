/*
 * Contract for reading and persisting a list of VideoItemBean entries.
 */
package com.jalnoren.plugin.videool.biz;

import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

/**
 * Description :视频列表业务类接口
 */
public interface IVideoBiz {

    List<VideoItemBean> getItems();

    void saveItems(List<VideoItemBean> items);
}
