/*
 * Checks runtime permissions against the application context and opens this app's system settings
 * page so the user can grant them by hand.
 */
package com.jalnoren.utils.permissionsutils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;

/**
 * 权限检查与跳转到本应用的系统权限设置页
 */
public class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(App.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void jumpToPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + App.get().getPackageName()));
        // Starting an activity from the application context rather than an Activity requires a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
