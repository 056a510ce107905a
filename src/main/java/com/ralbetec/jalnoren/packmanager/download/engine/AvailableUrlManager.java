/*
 * Keeps one shared list of URLs marked as usable, through a single instance created at class load.
 * Callers add a URL when it works, remove it when it fails, and query the list before downloading.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用地址管理。本类负责维护可用地址列表
 */
public class AvailableUrlManager {

    private static volatile AvailableUrlManager INSTANCE = new AvailableUrlManager();

    public static AvailableUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Holds each URL at most once, because addAvailableUrl checks contains before adding. A null
     * URL is stored and matched like any other entry.
     */
    private List<String> availableUrlList = new ArrayList<>();

    /**
     * 添加可用地址
     * @param url 可用地址
     */
    public void addAvailableUrl(String url) {
        try {
            if (!availableUrlList.contains(url)) {
                availableUrlList.add(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除可用地址
     * @param url 可用地址
     */
    public void removeAvailableUrl(String url) {
        try {
            availableUrlList.remove(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断地址是否可用
     * @param url 要判断的地址
     * @return true -- 可用、 false -- 不可用
     */
    public boolean isUrlAvailable(String url) {
        // Returns false both when the URL is absent and when the lookup throws.
        boolean isDownload = false;
        try {
            if (availableUrlList.contains(url)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDownload;
    }

}
