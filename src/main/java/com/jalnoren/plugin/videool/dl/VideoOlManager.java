/*
 * Lazily builds a single VideoOlService through NetworkManager.create and returns that same
 * instance on every later call. getInstance just calls getService.
 */
package com.jalnoren.plugin.videool.dl;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * Description :在线视频接口入口，VideoOlService 由默认网络（RxJava1）创建，只建一次
 */
public class VideoOlManager {

    /**
     * volatile lets the double-checked lock in getService hand a fully built service to other
     * threads.
     */
    private static volatile VideoOlService service;

    private VideoOlManager() {
    }

    public static VideoOlService getService() {
        if (service == null) {
            synchronized (VideoOlManager.class) {
                if (service == null) {
                    service = NetworkManager.create(VideoOlService.class);
                }
            }
        }
        return service;
    }

    public static VideoOlService getInstance() {
        return getService();
    }
}
