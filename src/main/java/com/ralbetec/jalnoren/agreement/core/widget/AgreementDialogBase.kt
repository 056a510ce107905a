/*
 * Gives agreement prompts shared helpers that work on the host activity's own views. It has view
 * lookup, string lookup, bold and clickable span builders, and openers for five agreement
 * documents. Each opener reads its URL from AgreementSettings and passes it to openAgreementPage.
 * There the URL is extended with the current AgreementBean, and a new cached bean is built that
 * points at a local web asset. That bean opens in the app, or the helper first gets a chance to
 * open the link in the system browser.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementFiles
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

open class AgreementDialogBase(private val activity: Activity, private val infoBean: AgreementBean) {

    /**
     * Looks across the activity's whole view hierarchy, and returns null when the id is absent.
     */
    protected fun <T : View> findView(id: Int): T? {
        return activity.findViewById(id)
    }

    protected fun getStringRes(resId: Int): String {
        return activity.getString(resId)
    }

    protected fun getFormattedString(resId: Int, vararg formatArgs: Any?): String {
        return activity.getString(resId, *formatArgs)
    }

    /**
     * Read by LinkSpan through its dialog reference, which Kotlin allows because the nested class
     * sits inside this class.
     */
    private val linkColor = Color.parseColor("#FF1FA2E0")
    private val highlightColor = Color.parseColor("#B4E6FE")

    protected fun appendBoldText(builder: SpannableStringBuilder, text: String) {
        val span = SpannableStringBuilder(text)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(span)
    }

    protected fun appendClickableText(
        builder: SpannableStringBuilder,
        text: String,
        onClick: () -> Unit
    ) {
        val span = SpannableStringBuilder(text)
        // The span covers the whole appended text. It holds this dialog only to reach the link
        // colours when drawing.
        span.setSpan(LinkSpan(onClick, this), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(span)
    }

    class LinkSpan(private val callback: () -> Unit, private val dialog: AgreementDialogBase) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            callback()
        }

        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            paint.color = dialog.linkColor
            paint.isUnderlineText = true
            // The highlight background needs API 29 or higher. On older devices links get only the
            // colour and underline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                paint.bgColor = dialog.highlightColor
            }
        }
    }

    protected fun openUserAgreement() {
        openAgreementPage(
            "user_agreement.html",
            AgreementSettings.userServiceUrl ?: return,
            "用户服务协议"
        )
    }

    protected fun openPrivacyPolicy() {
        openAgreementPage(
            "privacy_agreement.html",
            AgreementSettings.privacyPolicyUrl ?: return,
            "用户隐私政策"
        )
    }

    protected fun openChildrenGuidelines() {
        openAgreementPage(
            "kids_guidelines.html",
            AgreementSettings.childPrivacyUrl ?: return,
            "儿童隐私保护指引"
        )
    }

    protected fun openPersonalInfoList() {
        openAgreementPage(
            "personal_info_collect_list.html",
            AgreementSettings.personalInfoUrl ?: return,
            "个人信息收集清单"
        )
    }

    protected fun openThirdPartyList() {
        openAgreementPage(
            "third_info_collect_list.html",
            AgreementSettings.thirdPartyUrl ?: return,
            "第三方信息共享清单"
        )
    }

    private fun openAgreementPage(path: String, url: String, title: String) {
        // The remote URL is built from the settings URL and the current bean, while the local
        // asset path set below is a separate value.
        val finalUrl = AgreementFiles.buildUrl(url, infoBean)
        val action = Runnable {
            // A fresh bean is built for the opened page, so the page does not reuse the current
            // dialog's bean; it is marked cacheable and its orientation is adjusted to the
            // activity.
            val newBuilder = AgreementManager.Builder(0)
                .setUrl(finalUrl)
                .asTitleView(title)
                .setPath("file:///android_asset/web/$path")
            AgreementHelper2.adjustOrientation(activity, newBuilder)
            val newInfoBean = AgreementBean(newBuilder)
            newInfoBean.setCache(true)
            AgreementHelper2.openAgreementPage(activity, newInfoBean)
        }
        // With the system-browser option the helper gets the link and the in-app page action
        if (infoBean.isJumpLinkBySystemBrowser()) {
            // The request code of the current bean is passed along together with the in-app
            // action.
            AgreementHelper2.openUrl(activity, finalUrl, infoBean.getRequestCode(), action)
        } else {
            action.run()
        }
    }
}
