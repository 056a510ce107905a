/*
 * Keeps one video list per key in SpUtil as Gson JSON. The list is loaded once at construction and
 * written back on saveItems.
 */
package com.jalnoren.plugin.videool.biz;

import android.text.TextUtils;

import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

public class VideoBiz implements IVideoBiz {
    private String cacheKey;

    private List<VideoItemBean> items;
    private Gson gson;

    public VideoBiz(String key) {
        cacheKey = "IQIYI_JSON" + key;
        String json = SpUtil.getInstance().getString(cacheKey, "");
        // When nothing is stored, items stays null, and getItems returns null until the first
        // non-empty saveItems.
        if (!TextUtils.isEmpty(json)) {
            LogUtil.e(json);
            items = getGson().fromJson(json, new TypeToken<List<VideoItemBean>>() {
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
    public List<VideoItemBean> getItems() {
        return items;
    }

    @Override
    public void saveItems(List<VideoItemBean> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        SpUtil.getInstance().putString(cacheKey, getGson().toJson(items));
        // Storage is always overwritten, but the in-memory list is filled only when none was
        // loaded. So getItems keeps returning the earlier list until a new VideoBiz is built.
        if (this.items == null) {
            this.items = items;
        }
    }
}
