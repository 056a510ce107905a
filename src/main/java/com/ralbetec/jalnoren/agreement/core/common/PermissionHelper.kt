/*
 * Reads the permissions the app's package requests and sorts the ones the config allows into six
 * fixed slots.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

object PermissionHelper {
    const val GET_INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

    /**
     * Returns a new mutable list of the package's requested permissions, or null if any exception
     * occurs while reading them.
     */
    fun getRequestedPermissions(context: Context): ArrayList<String>? {
        return try {
            val getPackageManager = context.packageManager
            val parseAllPermissions = ArrayList<String>()
            parseAllPermissions.addAll(getPackageManager.getPackageInfo(context.packageName, 4096).requestedPermissions)
            parseAllPermissions
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Slot order: 0 phone state, 1 coarse location, 2 storage, 3 installed apps, 4 audio, 5
     * camera; other permissions are ignored and unfilled slots stay null. Returns null when there
     * is no context or no requested permission.
     */
    fun filterPermissions(): Array<String?>? {
        val context = BBHelper.getAppContext() ?: return null
        val permissionSlots = arrayOfNulls<String>(6)
        val requestedPermissions = getRequestedPermissions(context)
        if (requestedPermissions == null || requestedPermissions.isEmpty()) {
            return null
        }
        for (permission in requestedPermissions) {
            if (AgreementSettings.canRequestPermission(permission)) {
                when (permission) {
                    GET_INSTALLED_APPS_PERMISSION -> {
                        permissionSlots[3] = permission
                    }
                    "android.permission.ACCESS_COARSE_LOCATION" -> {
                        permissionSlots[1] = permission
                    }
                    "android.permission.READ_PHONE_STATE" -> {
                        permissionSlots[0] = permission
                    }
                    "android.permission.CAMERA" -> {
                        permissionSlots[5] = permission
                    }
                    "android.permission.RECORD_AUDIO" -> {
                        permissionSlots[4] = permission
                    }
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                        // Only the first read or write storage permission seen fills slot 2; for
                        // example, [WRITE, READ] leaves slot 2 as WRITE.
                        if (!permissionSlots.contains("android.permission.WRITE_EXTERNAL_STORAGE") && !permissionSlots.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            permissionSlots[2] = permission
                        }
                    }
                }
            }
        }
        return permissionSlots
    }
}
