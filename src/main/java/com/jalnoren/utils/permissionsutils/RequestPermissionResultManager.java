/*
 * A single shared instance takes the permissions from a request result and logs, for each one,
 * whether it is granted now.
 */
package com.jalnoren.utils.permissionsutils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 权限申请结果：记录每个申请过的权限当前是否已授予
 */
public class RequestPermissionResultManager {
    private static final String TAG = "PermissionResult";
    private static final RequestPermissionResultManager INSTANCE = new RequestPermissionResultManager();

    private RequestPermissionResultManager() {
    }

    public static RequestPermissionResultManager get() {
        return INSTANCE;
    }

    /**
     * Rechecks every permission itself instead of reading grant results; a null array does
     * nothing.
     */
    public void onRequestPermissionsResult(String[] permissions) {
        if (permissions == null) {
            return;
        }
        for (String permission : permissions) {
            LogUtil.i(TAG, permission, PermissionUtil.hasPermission(permission) ? "granted" : "denied");
        }
    }
}
