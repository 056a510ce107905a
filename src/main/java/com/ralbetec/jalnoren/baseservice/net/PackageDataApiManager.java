/*
 * Singleton whose base URL is recomputed on each call as the shared server base from NetworkUtil
 * plus a trailing slash.
 */
package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

/**
 * Address of the pack data service.
 */
public class PackageDataApiManager {
    private static final PackageDataApiManager INSTANCE = new PackageDataApiManager();

    public static PackageDataApiManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return NetworkUtil.getServerBase() + "/";
    }
}
