/*
 * Supplies the hot-fix network entry points: one lazily built, process-wide service from
 * NetworkManager, and the endpoint URL that callers must pass to it on each call.
 */
package com.jalnoren.plugin.gamefix.api;

import com.jalnoren.utils.downloadutils.ApiManager;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 描述：热修复请求处理类
 */
public class BabyHotFixManager {

    /**
     * volatile, so the double-checked lock in getService hands other threads a fully built
     * service.
     */
    private static volatile BabyHotFixService mService;

    public static BabyHotFixService getService() {
        if (mService == null) {
            synchronized (BabyHotFixManager.class) {
                if (mService == null) {
                    mService = NetworkManager.create(BabyHotFixService.class);
                }
            }
        }
        return mService;
    }

    public static String getHotFixUrl() {
        return ApiManager.getCommonUrl("v4/get_hotfix");
    }

}
