/*
 * Collects the arguments for one IWorldDownloadManager.download call: a bean, an extras map and a
 * notice flag. Setters return the builder for chaining, and start() passes everything to the
 * manager.
 */
package com.jalnoren.gamecore.download;

import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.gamecore.interfaces.IWorldDownloadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述	：下载参数构造类
 */
public class DownloadBuilder {
    GameAndVideoBean bean;
    Map<String, Object> extras;
    boolean postNotice;
    IWorldDownloadManager downloadService;

    public DownloadBuilder(GameAndVideoBean bean, Map<String, Object> extras, boolean postNotice
            , IWorldDownloadManager downloadService) {
        this.bean = bean;
        this.extras = extras;
        this.postNotice = postNotice;
        this.downloadService = downloadService;
        // Reads bean.ident, so the bean must not be null. Because put writes into the map passed
        // in, a caller's own map also gains the gameId entry.
        put("gameId", bean.ident);
    }

    public DownloadBuilder put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        return this;
    }

    public DownloadBuilder remove(String key) {
        if (extras != null) {
            extras.remove(key);
        }
        return this;
    }

    public DownloadBuilder openNotice(boolean postNotice) {
        this.postNotice = postNotice;
        return this;
    }

    public int start() {
        if (downloadService == null) {
            // Returns -1 when no manager was given; otherwise it returns the manager's own result.
            return -1;
        }
        return downloadService.download(bean, extras, postNotice);
    }
}
