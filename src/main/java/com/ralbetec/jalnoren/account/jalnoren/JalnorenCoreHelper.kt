/*
 * Registers the account core module, forwards domain settings to RequestManager, and opens
 * agreement pages through AgreementManager, logging a view event only when a page was actually
 * shown.
 */
package com.ralbetec.jalnoren.account.jalnoren

import android.app.Activity
import android.graphics.Color
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.jalnoren.account.jalnoren.manager.RequestManager
import com.ralbetec.jalnoren.account.base.manager.JalnorenAccountManager
import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain
import kotlin.jvm.JvmStatic

object JalnorenCoreHelper {
    @JvmStatic
    fun init() {
        // Registers JalnorenCoreModule, whose getModuleImpl returns JalnorenCoreImpl, with the
        // account manager; the account center's debug flag is then copied from BBHelper.
        JalnorenAccountManager.injectionCore(JalnorenCoreModule)
        val bbAccountCenter = BBAccountCenter.getDefault()
        bbAccountCenter.isDebug = BBHelper.isDebugApp()
    }

    /**
     * 设置账号相关域名
     * @param domain 域名
     */
    fun setAccountDomain(domain: BBDomain) {
        RequestManager.setAccountDomain(domain)
    }

    /**
     * 设置支付相关域名
     * @param domain 域名
     */
    fun setPayDomain(domain: BBDomain) {
        RequestManager.setPayDomain(domain)
    }

    fun toUserAgreementTitle(activity: Activity?) : Boolean {
        // The boolean from show decides both whether the analytics event fires and what is
        // returned, so callers can react when no page was opened.
        if (AgreementManager.get().showAgreement(2).asTitleView().show(activity)) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("用户协议")
            return true
        }
        return false
    }

    fun toPrivacyAgreementTitle(activity: Activity?) : Boolean {
        if (AgreementManager.get().showAgreement(1).asTitleView().show(activity)) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("隐私政策页面")
            return true
        }
        return false
    }

    fun toUserAgreementMember(activity: Activity?) : Boolean {
        // The Member variants differ from the Title ones only in passing asTitleView an explicit
        // title, white, and an opaque colour parsed from a hex string.
        if (AgreementManager.get().showAgreement(2).asTitleView("用户协议", Color.WHITE, Color.parseColor("#FF515F7E")).show(
                activity
            )) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("用户协议")
            return true
        }
        return false
    }

    fun toPrivacyAgreementMember(activity: Activity?) : Boolean {
        if (AgreementManager.get().showAgreement(1).asTitleView("隐私政策", Color.WHITE, Color.parseColor("#FF515F7E")).show(
                activity
            )) {
            AnalysisManagerImpl.getInstance().aiolos().viewActivating("隐私政策页面")
            return true
        }
        return false
    }
}
