/*
 * Reads the installed version code of the app's own package from PackageManager, returning 0 when
 * the package lookup fails.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.ralbetec.jalnoren.base.BBHelper

/**
 * @desc   获取App相关信息的帮助类
 */
internal object AppVersionHelper {

    /**
     * 获取应用的版本号
     * @return 版本号
     */
    @Suppress("DEPRECATION")
    fun getVersionCode(): Long {
        var appVersionCode: Long = 0
        try {
            val context: Context = BBHelper.getAppContext()
            val packageName = context.packageName
            val packageInfo: PackageInfo = context.packageManager
                .getPackageInfo(packageName, 0)
            // From API 28 the long version code is read; older devices widen the int versionCode,
            // so 42 becomes 42L. Only NameNotFoundException is caught, so other errors propagate.
            appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return appVersionCode
    }
}
