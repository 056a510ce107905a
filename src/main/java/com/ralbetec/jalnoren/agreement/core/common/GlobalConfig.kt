/*
 * Holds the agreement module's settings for the whole process. init stores the context and
 * AgreementConfig and resolves the app name and package name. The getters read nested config
 * values and fall back to fixed defaults whenever the config or a nested part is null. FileUtil,
 * PermissionUtil and AgreementHelper read from here, so before init they see only these defaults.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import android.content.res.Resources

import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.base.BBHelper

object GlobalConfig {
    var appContext: Context? = null

    var appName: String = ""

    val isDebugApp: Boolean
        get() = BBHelper.isDebugApp()

    var packageName: String = ""

    private var config: AgreementConfig? = null

    /**
     * Looks up the string resource named app_name in the context's own package at runtime. If no
     * such resource exists, the identifier is 0 and getString throws.
     */
    private fun resolveAppName(context: Context): String {
        val resources: Resources = context.resources
        return context.getString(resources.getIdentifier("app_name", "string", context.packageName))
    }

    fun getPhoneWidth(): Int {
        return config?.phoneInfo?.width ?: 1920
    }

    fun getPhoneHeight(): Int {
        return config?.phoneInfo?.height ?: 1080
    }

    fun getNotchScreenHeight(): Int {
        return config?.agreementInfoListener?.notchScreenHeight ?: 0
    }

    fun getChannel(): String {
        return config?.appInfo?.channel ?: ""
    }

    fun getCertType(): String {
        return config?.appInfo?.certType ?: ""
    }

    /**
     * Defaults to 1, which AgreementHelper maps to NormalAgreementManager.
     */
    fun getGroupType(): Int {
        return config?.appInfo?.groupType ?: 1
    }

    fun getAppPlugins(): String {
        return config?.appInfo?.plugins ?: ""
    }

    fun getCompanySign(): String {
        return config?.appInfo?.companySign ?: ""
    }

    fun init(context: Context, agreementConfig: AgreementConfig) {
        appContext = context
        config = agreementConfig
        //app 名称
        appName = resolveAppName(context)
        packageName = BBHelper.getPackageName()
    }

    /**
     * Stored in AgreementSp, so it persists across launches. Defaults to false.
     */
    var userInfo: Boolean
        get() = AgreementSp.getBoolean("ENABLE_USER_INFO", false)
        set(value) {
            AgreementSp.putBoolean("ENABLE_USER_INFO", value)
        }

    /**
     * Without a config or a listener, every permission counts as requestable.
     */
    fun canRequestPermission(permission: String): Boolean {
        return config?.agreementInfoListener?.canRequestPermission(permission) ?: true
    }


}
