/*
 * Opens the overseas privacy policy or user agreement page for a given context through
 * AgreementManager. Each page address is a BBDomain built once from a debug address and a release
 * address. Both show methods follow the same path: resolve an Activity from the context, read a
 * localized title, configure the agreement view and show it. They return false when no Activity
 * can be found or when anything thrown by the AgreementManager chain is caught. Otherwise they
 * return the result of show.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.helper

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper

import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.net.BBDomain

/**
 * Description 协议辅助类
 *
 */
internal object AgreementHelper {

    /**
     * 隐私政策
     */
    private val privacyPolicyDomain: BBDomain =
        BBDomain.Builder().setTitle("海外隐私政策")
            .setDebugDomain("https://h5-test.company.example/protocol/overseas/index.html")
            .setReleaseDomain("https://h5.company.example/protocol/overseas/index.html").build()

    /**
     * 用户协议
     */
    private val userAgreementDomain: BBDomain =
        BBDomain.Builder().setTitle("海外用户协议")
            .setDebugDomain("https://h5-test.company.example/protocol/overseas/apps.html")
            .setReleaseDomain("https://h5.company.example/protocol/overseas/apps.html").build()

    /**
     * 显示隐私政策
     *
     * @param context 上下文
     */
    fun showPrivacyPolicy(context: Context?): Boolean {
        context ?: return false
        val activity = getActivity(context) ?: return false
        val title = activity.getString(R.string.account_overseas_privacy_policy)
        // Any Throwable raised by the AgreementManager chain, errors included, is caught and
        // turned into false, so a failure to open the page does not reach the caller; getString
        // above sits outside this guard.
        return try {
            AgreementManager
                .get()
                .showAgreementByUrl(privacyPolicyDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/privacy_agreement.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 显示用户协议
     *
     * @param context 上下文
     */
    fun showUserAgreement(context: Context?): Boolean {
        context ?: return false
        val activity = getActivity(context) ?: return false
        val title = activity.getString(R.string.account_overseas_terms_of_service)
        return try {
            AgreementManager
                .get()
                .showAgreementByUrl(userAgreementDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/user_agreement.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Activity is checked first because it is itself a ContextThemeWrapper. Only one wrapper level
     * is unwrapped, so a theme wrapper around another wrapper yields null, as does an application
     * context.
     */
    private fun getActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> {
                context
            }
            is ContextThemeWrapper -> {
                context.baseContext as? Activity
            }
            else -> {
                null
            }
        }
    }
}
