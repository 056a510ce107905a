/*
 * Builds agreement screens through AgreementManager and opens them on a given activity. Each show
 * method gets a builder for a type (page, privacy or user), sets a view type, an orientation and,
 * where needed, a request code or title, then hands the builder back to AgreementManager to
 * display. The Boolean result says whether the screen was shown, and the route variants turn it
 * into a BBRouteResponse. Consent state is only read here, from SpUtil.
 */
package com.jalnoren.managers

import android.app.Activity
import com.jalnoren.bbmodule.system.route.BBRouteConstant
import com.jalnoren.bbmodule.system.route.BBRouteResponse
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

/**
 * The app's agreement pages over the agreement core ("SDK_AgreementManager"): the first-run
 * privacy consent (request 10010), the permission explanation (request 10013), and the privacy
 * policy / user agreement pages.
 */
object WebAgreementManager {

    /** set by SplashAct when the first-run privacy consent is accepted */
    private const val KEY_PRIVACY_AGREEMENT = "privacy_agreement"
    /**
     * Public so callers can match the code in their activity results; the two codes must stay
     * distinct to tell the answers apart.
     */
    const val REQUEST_FIRST_PRIVACY = 10010
    const val REQUEST_PERMISSION = 10013

    /**
     * Codes handed to AgreementManager: TYPE values pick the agreement, VIEW values pick the
     * layout, so they must match what that core expects.
     */
    private const val TYPE_PAGE = 0
    private const val TYPE_PRIVACY = 1
    private const val TYPE_USER = 2
    private const val VIEW_TITLE = 0
    private const val VIEW_CONFIRM = 1
    private const val VIEW_PERMISSION = 3

    /**
     * False until something stores true under the key, so a fresh install counts as not agreed.
     */
    fun isAgreePrivacyAgreement(): Boolean =
        SpUtil.getInstance().getBoolean(KEY_PRIVACY_AGREEMENT, false)

    fun isShowFirstPrivacyAgreement(): Boolean = !isAgreePrivacyAgreement()

    /**
     * The first-run privacy consent, in landscape; its answer comes back as request 10010.
     */
    fun firstToPrivacyAgreementH(activity: Activity): Boolean {
        val builder = AgreementManager.get().showAgreement(TYPE_PAGE)
        builder.setViewType(VIEW_CONFIRM)
        builder.setRequestCode(REQUEST_FIRST_PRIVACY)
        builder.setScreenLandscape()
        return AgreementManager.get().showAgreement(activity, builder)
    }

    /**
     * Always true, so any caller that checks it shows the permission explanation every time.
     */
    fun isShowPermissionDialog(): Boolean = true

    /**
     * The permission explanation; its answer comes back as request 10013.
     */
    fun showPermissionDialog(activity: Activity): Boolean {
        val builder = AgreementManager.get().showAgreement(TYPE_PAGE)
        builder.setViewType(VIEW_PERMISSION)
        builder.setRequestCode(REQUEST_PERMISSION)
        return AgreementManager.get().showAgreement(activity, builder)
    }

    /**
     * Landscape titled page; a null or empty title leaves the builder's own title in place.
     */
    fun showPrivacyPolicy(activity: Activity?, title: String?): Boolean =
        showPage(activity, TYPE_PRIVACY, title, false)

    fun showUserAgreement(activity: Activity?, title: String?): Boolean =
        showPage(activity, TYPE_USER, title, false)

    /**
     * Route variants: the Title ones open in portrait and the Dialog ones in landscape, and none
     * of them sets a title.
     */
    fun toPrivacyAgreementTitle(activity: Activity?): BBRouteResponse =
        result(showPage(activity, TYPE_PRIVACY, null, true))

    fun toPrivacyAgreementDialog(activity: Activity?): BBRouteResponse =
        result(showPage(activity, TYPE_PRIVACY, null, false))

    fun toUserAgreementTitle(activity: Activity?): BBRouteResponse =
        result(showPage(activity, TYPE_USER, null, true))

    fun toUserAgreementDialog(activity: Activity?): BBRouteResponse =
        result(showPage(activity, TYPE_USER, null, false))

    private fun showPage(activity: Activity?, type: Int, title: String?, vertical: Boolean): Boolean {
        // A null activity returns false before any builder is made, which the route variants
        // report as a failed request.
        if (activity == null) return false
        val builder = AgreementManager.get().showAgreement(type)
        builder.setViewType(VIEW_TITLE)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (vertical) builder.setScreenPortrait() else builder.setScreenLandscape()
        return AgreementManager.get().showAgreement(activity, builder)
    }

    /**
     * Maps shown to BBRouteConstant's success response and not shown to its failure response.
     */
    private fun result(shown: Boolean): BBRouteResponse =
        if (shown) BBRouteConstant.getRequestSuccess() else BBRouteConstant.getRequestFinal()
}
