/*
 * Runtime permission helpers. getManifestPermissions reads the permissions the package requests,
 * and getFailPermissions filters a list down to those not yet granted, so the two can be chained
 * to find what still has to be requested.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：清单声明的权限、未授予的权限
 */
public class ExtendPermissonUtil {
    private ExtendPermissonUtil() {
    }

    /**
     * Android 6.0 及以上需要动态申请权限
     */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static List<String> getManifestPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                // The array is copied into a new ArrayList, so callers can modify the result. No
                // requested permissions or a lookup failure yields an empty list.
                return new ArrayList<>(Arrays.asList(info.requestedPermissions));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * permissions 中尚未授予的权限
     */
    public static List<String> getFailPermissions(Context context, List<String> permissions) {
        List<String> fail = new ArrayList<>();
        // Input order is kept and an empty input gives an empty list; permissions must not be
        // null.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                fail.add(permission);
            }
        }
        return fail;
    }

    public static boolean isHavePermission(String permission) {
        return ContextCompat.checkSelfPermission(App.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
