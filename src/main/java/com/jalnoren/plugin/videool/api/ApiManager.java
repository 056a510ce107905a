/*
 * Lazily creates one shared ApiService through NetworkManager.create, using double-checked locking
 * on the volatile field so that concurrent first calls build it only once.
 */
package com.jalnoren.plugin.videool.api;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * Description : api
 */
public class ApiManager {

    private static volatile ApiService service;

    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiService.class) {
                if (service == null) {
                    service = NetworkManager.create(ApiService.class);
                }
            }
        }
        return service;

    }

}
