/*
 * Records which of the permissions the app's manifest requests are already granted at the moment
 * init runs. The single instance owns the list, and init rebuilds it from scratch on each call
 * instead of adding to it.
 */
package com.jalnoren.managers;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions of the app at start-up: before the app asks for them, it notes which of
 * the manifest's permissions are already granted.
 */
public class PermissionsServiceManager {

    private static final PermissionsServiceManager INSTANCE = new PermissionsServiceManager();

    private final List<String> grantedAtStart = new ArrayList<>();

    public static PermissionsServiceManager get() {
        return INSTANCE;
    }

    public void init() {
        // Cleared first, so a failed package lookup or a manifest with no permissions leaves an
        // empty snapshot rather than a stale one.
        grantedAtStart.clear();
        String[] permissions;
        try {
            PackageInfo info = App.get().getPackageManager()
                    .getPackageInfo(App.get().getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests none, which the check below
            // turns into an early return.
            permissions = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (permissions == null) {
            return;
        }
        for (String permission : permissions) {
            // Denied and never-asked permissions both fall outside PERMISSION_GRANTED, so only
            // granted ones are kept.
            if (ContextCompat.checkSelfPermission(App.get(), permission) == PackageManager.PERMISSION_GRANTED) {
                grantedAtStart.add(permission);
            }
        }
    }
}
