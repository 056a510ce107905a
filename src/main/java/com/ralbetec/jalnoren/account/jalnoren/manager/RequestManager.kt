/*
 * Keeps the account-center and pay-center hosts of BBAccountCenter in line with a domain suffix
 * stored through SpUtil. The two setters remember the first BBDomain each receives, apply the
 * stored suffix and push the debug and release hosts. setDomainSuffix saves a new suffix and
 * rebuilds both hosts from those remembered domains. All paths rewrite hosts through
 * handleDomainSuffix, so they share its rules.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.text.TextUtils

import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.net.BBDomain

/**
 * 请求中心,用于处理域名修改,域名后缀修改等操作
 */
object RequestManager {

    //海外域名后缀
    private const val SP_OVERSEA_DOMAIN_SUFFIX = "ACCOUNT_OVERSEA_DOMAIN_SUFFIX"
    /**
     * 帐号中心域名,存储记录未拼接后缀的原始域名,为了方便切换后缀
     */
    private var originAccountDomain: BBDomain? = null

    /**
     * 支付中心域名,存储记录未拼接后缀的原始域名,为了方便切换后缀
     */
    private var originPayDomain: BBDomain? = null

    /**
     * 设置账号中心域名
     */
    fun setAccountDomain(domain: BBDomain) {
        // Only the first domain is kept. Later calls still set hosts from their own domain, but
        // setDomainSuffix rebuilds from this first one.
        if (originAccountDomain == null) {
            originAccountDomain = domain
        }
        // An empty or missing suffix sets the hosts exactly as given.
        val suffix = getDomainSuffix()
        if (!TextUtils.isEmpty(suffix)) {
            val debug = handleDomainSuffix(domain.debugUrl, suffix)
            val release = handleDomainSuffix(domain.releaseUrl, suffix)
            BBAccountCenter.getDefault()
                .setDebugHost(debug)
                .setReleaseHost(release)
        } else {
            BBAccountCenter.getDefault()
                .setDebugHost(domain.debugUrl)
                .setReleaseHost(domain.releaseUrl)
        }
    }

    /**
     * 设置支付中心域名
     */
    fun setPayDomain(domain: BBDomain) {
        if (originPayDomain == null) {
            originPayDomain = domain
        }
        val suffix = getDomainSuffix()
        if (!TextUtils.isEmpty(suffix)) {
            val debug = handleDomainSuffix(domain.debugUrl, suffix)
            val release = handleDomainSuffix(domain.releaseUrl, suffix)
            BBAccountCenter.getDefault()
                .setPayDebugHost(debug)
                .setPayReleaseHost(release)
        } else {
            BBAccountCenter.getDefault()
                .setPayDebugHost(domain.debugUrl)
                .setPayReleaseHost(domain.releaseUrl)
        }
    }

    /**
     * 设置海外域名后缀
     */
    fun setDomainSuffix(suffix: String): Boolean {
        // Returns false and changes nothing when the new suffix equals the stored one, using a
        // null-safe comparison. Otherwise it saves the suffix first, then rebuilds only the hosts
        // whose original domain was recorded, and returns true even if neither was recorded.
        // Because the rebuild starts from unsuffixed domains, switching to "cn" or "" restores the
        // original hosts.
        val lastSuffix = getDomainSuffix()
        LogManager.log("重置域名前缀,当前的前缀是:$lastSuffix,新的前缀是：$suffix")
        if (!TextUtils.equals(lastSuffix, suffix)) {
            //保存域名后缀
            putDomainSuffix(suffix)
            //重置域名
            //账号中心域名
            val accountDomain = originAccountDomain
            if (accountDomain != null) {
                LogManager.log("重置帐号中心域名前缀")
                val debug = handleDomainSuffix(accountDomain.debugUrl, suffix)
                val release = handleDomainSuffix(accountDomain.releaseUrl, suffix)
                BBAccountCenter.getDefault().setDebugHost(debug).setReleaseHost(release)
            }

            //支付域名
            val payDomain = originPayDomain
            if (payDomain != null) {
                LogManager.log("重置支付中心域名前缀")
                val debug = handleDomainSuffix(payDomain.debugUrl, suffix)
                val release = handleDomainSuffix(payDomain.releaseUrl, suffix)
                BBAccountCenter.getDefault().setPayDebugHost(debug).setPayReleaseHost(release)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * 处理域名后缀
     */
    private fun handleDomainSuffix(domain: String, suffix: String?): String {
        // Debug apps keep domains unchanged. Otherwise, a null or empty suffix, the suffix "cn"
        // and an empty domain also return the input as it is.
        if (!BBHelper.isDebugApp()) {
            if (suffix == null || suffix.isEmpty()) {
                return domain
            }
            if (!TextUtils.isEmpty(domain) && "cn" != suffix) {
                // Splits on literal dots and appends "-suffix" to the first label, so
                // "api.example.com" with "us" gives "api-us.example.com". The endsWith check
                // leaves "api-us.example.com" unchanged, so repeated calls do not stack suffixes.
                var domainStr = domain.split(".").toTypedArray()
                if (!domainStr[0].endsWith("-$suffix")) {
                    var builder: StringBuilder = StringBuilder()
                    domainStr[0] = domainStr[0] + "-" + suffix
                    for (i in domainStr.indices) {
                        builder.append(domainStr[i])
                        if (i != domainStr.size - 1)
                            builder.append(".")
                    }
                    return builder.toString()
                }
            }
        }

        return domain
    }

    /**
     * 获取域名前缀
     */
    fun getDomainSuffix(): String? {
        // Null when no suffix has been saved.
        return SpUtil.getInstance().getString(SP_OVERSEA_DOMAIN_SUFFIX, null)
    }

    /**
     * 保存域名前缀
     */
    private fun putDomainSuffix(suffix: String) {
        SpUtil.getInstance().putString(SP_OVERSEA_DOMAIN_SUFFIX, suffix)
    }

}
