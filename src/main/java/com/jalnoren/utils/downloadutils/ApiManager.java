package com.jalnoren.utils.downloadutils;

import com.jalnoren.net.domain.AccountSyncDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

/**
 * Addresses of the common and account services and the account network's services.
 */
public class ApiManager {

    public static String getCommonUrl(String path) {
        return join(BBNetWorkHelper.getCommonBaseUrl(), path);
    }

    public static String getAccountBaseUrl() {
        return BBNetWorkHelper.getAccountBaseUrl();
    }

    public static String getAccountUrl(String path) {
        return join(getAccountBaseUrl(), path);
    }

    public static String getAccountSyncBaseUrl() {
        return new AccountSyncDomain().getUrl();
    }

    public static <T> T createParentService(Class<T> service) {
        return BBNetWorkHelper.getAccountNetWorkManager().create(service);
    }

    private static String join(String base, String path) {
        if (path == null) {
            return base;
        }
        return base.endsWith("/") && path.startsWith("/") ? base + path.substring(1) : base + path;
    }
}
