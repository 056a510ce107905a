/*
 * Stores, per permission name, whether the most recent reported result granted it, in a
 * ConcurrentHashMap that only this class writes to.
 */
package com.ralbetec.jalnoren.baseservice;

import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the answers the user gave to runtime permission requests, as the activities hand them on.
 */
public class BBPermissionRequestManager {
    private static final BBPermissionRequestManager INSTANCE = new BBPermissionRequestManager();

    private final Map<String, Boolean> granted = new ConcurrentHashMap<>();

    public static BBPermissionRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * requestCode is ignored; a later result for the same permission overwrites the earlier
     * answer.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Stops at the shorter array, so mismatched lengths never index past either one; a null
        // array drops the whole call.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
