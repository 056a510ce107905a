/*
 * Builds the permission list that AgreementHelper hands to the first-confirmation agreement
 * screen. It starts from the manifest's requested permissions and keeps only a fixed few that the
 * config listener allows. removeGrantedPermissions then narrows such a list to the permissions not
 * yet granted. Both depend on GlobalConfig.appContext, so before GlobalConfig.init the first
 * returns null and the second returns its input unchanged.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

object PermissionUtil {
    /**
     * Any exception gives null. That includes addAll failing when requestedPermissions is null, so
     * an app declaring no permissions yields null rather than an empty list.
     */
    private fun getRequestedPermissions(context: Context): ArrayList<String>? {
        var result: ArrayList<String>? = null
        val packageManager = context.packageManager
        try {
            result = ArrayList<String>()
            val permissions = packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            result.addAll(permissions)
        } catch (e: Exception) {
            result = null
        }
        return result
    }

    /**
     * Returns null when there is no context or no declared permission; otherwise it returns a
     * possibly empty list in manifest order. Only READ_PHONE_STATE, ACCESS_COARSE_LOCATION,
     * RECORD_AUDIO and the first storage permission seen are kept. For example,
     * WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE yields only WRITE_EXTERNAL_STORAGE.
     */
    fun getPermissionsToRequest(): ArrayList<String>? {
        val context = GlobalConfig.appContext ?: return null
        var needRequestPermissions: ArrayList<String>? = ArrayList<String>()
        val permissions = getRequestedPermissions(context)
        if (permissions == null || permissions.isEmpty()) {
            needRequestPermissions = null
        } else {
            for (permission in permissions) {
                //不能申请的权限，不加入申请列表
                if (GlobalConfig.canRequestPermission(permission) == false) {
                    continue
                }
                when (permission) {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.RECORD_AUDIO -> {
                        needRequestPermissions!!.add(permission)
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        //读写存储权限只加入其中一个
                        if (needRequestPermissions!!.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                            needRequestPermissions!!.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        ) {
                            continue
                        }
                        needRequestPermissions!!.add(permission)
                    }

                    else -> {
                        continue
                    }
                }
            }
        }
        return needRequestPermissions
    }

    /**
     * Removes entries from the given list itself and returns that same list. Without an app
     * context the list comes back unchanged.
     */
    fun removeGrantedPermissions(permissions: ArrayList<String>): ArrayList<String> {
        GlobalConfig.appContext?.let { context ->
            val iterator = permissions.iterator()
            while (iterator.hasNext()) {
                val permission = iterator.next()
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    iterator.remove()
                }
            }
        }
        return permissions
    }
}
