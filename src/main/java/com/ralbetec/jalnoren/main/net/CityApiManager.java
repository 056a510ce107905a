/*
 * Lazily creates one shared CityApiService through NetworkManager and hands it out; the lock and
 * the volatile field keep concurrent first callers from creating two.
 */
package com.ralbetec.jalnoren.main.net;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 主网络接口管理类
 */
public class CityApiManager {

    private static volatile CityApiService service;

    public static CityApiService get() {
        if (service == null) {
            synchronized (CityApiService.class) {
                if (service == null) {
                    service = NetworkManager.create(CityApiService.class);
                }
            }
        }
        return service;
    }

}
