/*
 * Sets up an agreement prompt whose views belong to the activity's own layout rather than to a
 * separate window. On construction it fills the check title with two tappable links, one to the
 * user agreement and one to the privacy policy. It also styles and wires the exit and back
 * buttons. Exit calls onCancelUnit and back calls onSureUnit. Views missing from the layout are
 * skipped quietly.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.LayoutUtil

class AgreementDialog(activity: Activity, infoBean: AgreementBean, private val onSureUnit: () -> Unit, private val onCancelUnit: () -> Unit) : AgreementDialogBase(activity, infoBean) {

    /**
     * Looked up once during construction, after the base class has stored the activity; stays null
     * if the layout has no such view.
     */
    private val lastCheckLayout = findView<View>(R.id.layout_last_check)

    init {
        findView<TextView>(R.id.tv_check_title_1)?.apply {
            // The title reads user-agreement link, "与", privacy link, then "了解详情". The privacy
            // title gets an empty string as its format argument.
            val title = SpannableStringBuilder().apply {
                appendClickableText(this, getStringRes(R.string.agreement_user_agreement)) { openUserAgreement() }
                append("与")
                appendClickableText(this, getFormattedString(R.string.agreement_privacy_agreement, "")) { openPrivacyPolicy() }
                append("了解详情")
            }
            // LinkMovementMethod is required, or taps on the LinkSpans would not reach their
            // onClick.
            movementMethod = LinkMovementMethod.getInstance()
            text = title
        }

        findView<View>(R.id.tv_check_exit)?.apply {
            // The background is white with a 1-pixel light border. The corner radius is 53 layout
            // units, scaled by LayoutUtil.
            val drawable = GradientDrawable().apply {
                setColor(Color.WHITE)
                setStroke(1, Color.parseColor("#FFD9DEEE"))
                cornerRadius = LayoutUtil.getUnitSize(53).toFloat()
            }
            background = drawable
            // The scale-and-sound touch listener and the click listener are both attached, so the
            // press effect and the cancel callback both run.
            setOnTouchListener(ExitTouchListener())
            setOnClickListener { onCancelUnit.invoke() }
        }

        findView<View>(R.id.tv_check_back)?.apply {
            setOnTouchListener(BackTouchListener())
            setOnClickListener { onSureUnit.invoke() }
        }
    }

    fun setLastCheckVisibility(visibility: Int) {
        // Does nothing if the layout lacks layout_last_check.
        lastCheckLayout ?: return
        lastCheckLayout.visibility = visibility
    }

    class ExitTouchListener : BBAnimatorUtil.OnScaleAndSoundTouchListener()

    class BackTouchListener : BBAnimatorUtil.OnScaleAndSoundTouchListener()
}
