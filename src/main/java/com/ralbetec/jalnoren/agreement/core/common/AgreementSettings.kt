/*
 * Holds the agreement module's process-wide settings: the AgreementConfig given to init, the app
 * name and permission string computed at that point, lazily built domains for five agreement
 * pages, and a user-info switch kept in AgreementSp. init should run before the getters are read,
 * because until then appName and permissions are empty and the config-backed getters return their
 * defaults. AgreementFiles and PermissionHelper read these values when building URLs, filling
 * pages and filtering permissions.
 */
package com.ralbetec.jalnoren.agreement.core.common

import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.net.BBDomain

object AgreementSettings {
    private const val USER_INFO_ENABLE_KEY = "ENABLE_USER_INFO"

    /**
     * The five domains are public and settable; each URL getter below builds its domain only while
     * the field is null, so a domain assigned beforehand is used instead.
     */
    var privacyPolicyDomain: BBDomain? = null

    var childPrivacyDomain: BBDomain? = null

    var personalInfoDomain: BBDomain? = null

    var thirdPartyDomain: BBDomain? = null

    var userServiceDomain: BBDomain? = null

    var appName = ""

    private var mConfig: AgreementConfig? = null

    // Requested permissions joined with "|"
    var permissions = ""

    var pendingUrl: String? = null

    fun setUserInfoEnabled(enable: Boolean) {
        AgreementSp.putBoolean(USER_INFO_ENABLE_KEY, enable)
    }

    /**
     * Without a config or its phone info, these give height 1080 and width 1920.
     */
    fun getPhoneHeight(): Int {
        return mConfig?.phoneInfo?.height ?: 1080
    }

    fun getPhoneWidth(): Int {
        return mConfig?.phoneInfo?.width ?: 1920
    }

    fun getCompanySign(): String {
        return mConfig?.appInfo?.companySign ?: ""
    }

    fun getPlugins(): String {
        return mConfig?.appInfo?.plugins ?: ""
    }

    fun getCertType(): String {
        return mConfig?.appInfo?.certType ?: ""
    }

    val isUserInfoEnabled: Boolean
        get() = AgreementSp.getBoolean(USER_INFO_ENABLE_KEY, false)

    /**
     * Takes the first permission, then puts each later one in front of the result with a | between
     * them: [a, b, c] gives a, then b|a, then c|b|a. Returns an empty string when none are
     * requested or the lookup fails.
     */
    private fun buildPermissionString(): String {
        val context = BBHelper.getAppContext()
        val requestedPermissions = PermissionHelper.getRequestedPermissions(context)
        if (requestedPermissions == null || requestedPermissions.isEmpty()) {
            return ""
        }
        var result = requestedPermissions.removeAt(0)
        for (permission in requestedPermissions) {
            result = permission + "|" + result
        }
        return result
    }

    /**
     * Defaults to true when no config or listener is set, so every permission is then allowed.
     */
    fun canRequestPermission(permission: String): Boolean {
        return mConfig?.agreementInfoListener?.canRequestPermission(permission) ?: true
    }

    /**
     * Built once with a title and debug and release addresses; which address getUrl returns is
     * decided by BBDomain.
     */
    val privacyPolicyUrl: String?
        get() {
        if (privacyPolicyDomain == null) {
            privacyPolicyDomain = BBDomain.Builder()
                .setTitle("隐私政策")
                .setDebugDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202111220010.html")
                .setReleaseDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202111220009.html")
                .build()
        }
        return privacyPolicyDomain?.getUrl()
    }

    val childPrivacyUrl: String?
        get() {
        if (childPrivacyDomain == null) {
            childPrivacyDomain = BBDomain.Builder()
                .setTitle("儿童隐私保护指引")
                .setDebugDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202208010001.html")
                .setReleaseDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202208010002.html")
                .build()
        }
        return childPrivacyDomain?.getUrl()
    }

    val personalInfoUrl: String?
        get() {
        if (personalInfoDomain == null) {
            personalInfoDomain = BBDomain.Builder()
                .setTitle("个人信息收集清单")
                .setDebugDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202203020001.html")
                .setReleaseDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202203020004.html")
                .build()
        }
        return personalInfoDomain?.getUrl()
    }

    val thirdPartyUrl: String?
        get() {
        if (thirdPartyDomain == null) {
            thirdPartyDomain = BBDomain.Builder()
                .setTitle("第三方信息收集清单")
                .setDebugDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202203020002.html")
                .setReleaseDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202203020005.html")
                .build()
        }
        return thirdPartyDomain?.getUrl()
    }

    val userServiceUrl: String?
        get() {
        if (userServiceDomain == null) {
            userServiceDomain = BBDomain.Builder()
                .setTitle("用户服务协议")
                .setDebugDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202111230017.html")
                .setReleaseDomain("https://docs.example/OssFileCache/resources/agreement_template/PA202111230007.html")
                .build()
        }
        return userServiceDomain?.getUrl()
    }

    /**
     * Looks up the app_name string resource by name in the app's own package; empty without a
     * context.
     */
    private fun readAppName(): String {
        val context = BBHelper.getAppContext() ?: return ""
        val resources = context.resources
        return context.getString(resources.getIdentifier("app_name", "string", context.packageName))
    }

    /**
     * A case number from the config wins, even an empty one; BBHelper is asked only when it is
     * null, and any throwable there is printed and gives null.
     */
    fun getCaseNumber(): String? {
        val configCaseNumber = mConfig?.appInfo?.caseNumber
        if (configCaseNumber == null) {
            try {
                return BBHelper.getCaseNumber()
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        return configCaseNumber
    }

    /**
     * Sets the config first so later reads see it, then computes appName and permissions once;
     * calling init again recomputes both.
     */
    fun init(config: AgreementConfig) {
        mConfig = config
        appName = readAppName()
        permissions = buildPermissionString()
    }
}
