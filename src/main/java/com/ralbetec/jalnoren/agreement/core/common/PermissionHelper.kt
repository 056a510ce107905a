package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

object PermissionHelper {
    const val GET_INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

    /**
     * Any exception while reading the requested permissions yields null, which callers treat like
     * an empty list.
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
     * Slots: 0 phone state, 1 coarse location, 2 storage, 3 installed apps, 4 audio, 5 camera.
     * Only permissions the listener allows are placed, and unmatched slots stay null. Returns null
     * with no app context or no permissions.
     */
    fun filterPermissions(): Array<String?>? {
        val context = BBHelper.getAppContext() ?: return null
        val strArr = arrayOfNulls<String>(6)
        val requestedPermissions = getRequestedPermissions(context)
        if (requestedPermissions == null || requestedPermissions.isEmpty()) {
            return null
        }
        for (str in requestedPermissions) {
            if (AgreementSettings.canRequestPermission(str)) {
                when (str) {
                    GET_INSTALLED_APPS_PERMISSION -> {
                        strArr[3] = str
                    }
                    "android.permission.ACCESS_COARSE_LOCATION" -> {
                        strArr[1] = str
                    }
                    "android.permission.READ_PHONE_STATE" -> {
                        strArr[0] = str
                    }
                    "android.permission.CAMERA" -> {
                        strArr[5] = str
                    }
                    "android.permission.RECORD_AUDIO" -> {
                        strArr[4] = str
                    }
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                        // The storage slot keeps whichever of the read and write permissions comes
                        // first in the requested list.
                        if (!strArr.contains("android.permission.WRITE_EXTERNAL_STORAGE") && !strArr.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            strArr[2] = str
                        }
                    }
                }
            }
        }
        return strArr
    }
}
