/*
 * Reads the RELEASE_TIME string from <packName>.BuildConfig by reflection; any failure, including
 * a missing class or field or a non-string value, returns null.
 */
package com.ralbetec.jalnoren.ds.utils

/**
 * 描述：BuildConfig反射工具类
 */
object DsBuildConfigUtil {

    fun getReleaseTime(packName: String?): String? {
        return try {
            DsReflectUtil.getStaticProperty(
                "$packName.BuildConfig",
                "RELEASE_TIME"
            ) as String
        } catch (e: Exception) {
            null
        }
    }
}
