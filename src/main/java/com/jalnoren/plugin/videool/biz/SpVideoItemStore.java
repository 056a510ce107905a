/*
 * Caches a list of VideoItemBean as a JSON string under a per-tag key: the constructor loads it
 * once, saveVideoItems writes it back, and getVideoItems returns the list held in memory.
 */
package com.jalnoren.plugin.videool.biz;

import android.text.TextUtils;

import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

/**
 * 视频信息缓存，基于SP
 */
public class SpVideoItemStore implements VideoItemStore {

    private List<VideoItemBean> videoItems;
    private String cacheKey;
    private Gson gson;

    public SpVideoItemStore(String tag) {
        // A fixed prefix plus the tag, so stores built with different tags read and write separate
        // keys.
        cacheKey = "IQIYI_JSON" + tag;
        String iqiyJson = SpUtil.getInstance().getString(cacheKey, "");
        // With no stored string, videoItems stays null and getVideoItems returns null.
        if (!TextUtils.isEmpty(iqiyJson)) {
            LogUtil.e(iqiyJson);
            videoItems = getGson().fromJson(iqiyJson, new TypeToken<List<VideoItemBean>>() {
            }.getType());
        }
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public List<VideoItemBean> getVideoItems() {
        return videoItems;
    }

    @Override
    public void saveVideoItems(List<VideoItemBean> videoItemBeans) {
        // Null or empty lists are dropped, so an earlier non-empty cache is never overwritten with
        // an empty one.
        if (videoItemBeans == null || videoItemBeans.size() == 0) {
            return;
        }

        SpUtil.getInstance().putString(cacheKey, getGson().toJson(videoItemBeans));
        // Only the first saved list is kept in memory; later saves reach storage, but
        // getVideoItems keeps returning the earlier list until a new store is built with this tag.
        if (videoItems == null) {
            videoItems = videoItemBeans;
        }
    }

}
