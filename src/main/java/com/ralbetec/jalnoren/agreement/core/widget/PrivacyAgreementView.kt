/*
 * Builds the agreement dialog's content: a title with the app name, a summary paragraph, and a
 * longer detail paragraph whose clickable labels open the user agreement, privacy policy,
 * children's guidelines and data lists, plus refuse and agree buttons. The constructor first looks
 * up the summary container, then fills the text, then wires the buttons. Refusing disables user
 * info and calls onCancelUnit at once. Agreeing enables user info, clears a stored entry keyed by
 * the subtitle, and calls onSureUnit only after a scale animation ends. setSummaryVisibility lets
 * the host show or hide the summary and the tag together.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.agreement.core.common.AgreementSp
import com.ralbetec.jalnoren.utils.BBAnimatorUtil

/**
 * 协议弹窗：摘要页与协议说明的内容及底部按钮
 */
class PrivacyAgreementView(
    private val activity: Activity,
    private val infoBean: AgreementBean,
    private val onSureUnit: () -> Unit,
    private val onCancelUnit: () -> Unit
) : AgreementDialogBase(activity, infoBean) {

    //摘要页UI
    private var summaryView: View? = null

    //底部标识
    private var imgTagView: View? = null


    /**
     * bindButtons runs last and is where imgTagView gets assigned, so the tag field stays null
     * until construction finishes.
     */
    init {
        summaryView = findView(R.id.lay_summary)
        setupAgreementText()
        bindButtons()
    }

    private fun setupAgreementText() {
        //标题
        val appName = AgreementSettings.appName
        val titleStr = getStringRes(R.string.agreement_outline_title)
        val appNameView = findView<TextView>(R.id.tv_app_name)
        appNameView?.let {
            it.text = appName
        }
        // When the layout has its own app-name view, the title is formatted with an empty string
        // so the name is not shown twice. For example, a format "%s agreement" would become "
        // agreement" there, and "Demo agreement" when no such view exists.
        val titleSpanStr = if (appNameView != null) {
            String.format(titleStr, "")
        } else {
            String.format(titleStr, appName)
        }
        // Unlike the other lookups, this goes straight to the activity and uses !!, so a layout
        // without tv_title makes construction throw.
        activity.findViewById<TextView>(R.id.tv_title)!!.text = titleSpanStr

        //协议说明
        val userAgreeStr = getStringRes(R.string.agreement_user_agreement)
        // These labels are formatted with the app name, while the user-agreement label above is
        // read unformatted. The privacy and children labels are reused in both paragraphs, so
        // their links appear twice.
        val privacyAgreeStr = getFormattedString(R.string.agreement_privacy_agreement)
        val contentTitle = getFormattedString(R.string.agreement_privacy_abstract_agreement)
        val childAgreeStr = getFormattedString(R.string.agreement_child_agreement)
        val pcDataCollect = getFormattedString(R.string.agreement_pc_data_collect_agreement)
        val thirdDataCollect = getFormattedString(R.string.agreement_third_data_collect_agreement)
        // Plain, clickable and bold pieces are appended in order, so the order of the resources is
        // the reading order of the sentence.
        val contentStr = SpannableStringBuilder().apply {
            append(getFormattedString(R.string.agreement_des_1))
            appendClickableText(this, userAgreeStr) {
                openUserAgreement()
            }
            append(getStringRes(R.string.agreement_des_and))
            appendClickableText(this, privacyAgreeStr) {
                openPrivacyPolicy()
            }
            append(getStringRes(R.string.agreement_des_2))
            appendClickableText(this, childAgreeStr) {
                openChildrenGuidelines()
            }
            val targetStr3 = getFormattedString(R.string.agreement_des_3)
            appendBoldText(this, targetStr3)
        }
        val contentView = findView<TextView>(R.id.tvDes1)
        if (contentView != null) {
            // LinkMovementMethod is what passes taps to the clickable spans. Without it the links
            // would show but never fire.
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.text = contentStr
        }
        val contentViewTitle = findView<TextView>(R.id.tvDes2Title)
        if (contentViewTitle != null) {
            contentViewTitle.movementMethod = LinkMovementMethod.getInstance()
            contentViewTitle.text = contentTitle
        }

        //协议详情
        val contentTwo = SpannableStringBuilder().apply {
            append(getStringRes(R.string.agreement_des_4))
            appendClickableText(this, privacyAgreeStr) {
                openPrivacyPolicy()
            }
            append(getStringRes(R.string.agreement_des_switch_line))
            appendBoldText(this, getStringRes(R.string.agreement_des_5))
            append(getStringRes(R.string.agreement_des_6))
            appendClickableText(this, pcDataCollect) {
                openPersonalInfoList()
            }
            append(getStringRes(R.string.agreement_des_7))
            appendBoldText(this, getStringRes(R.string.agreement_des_8))
            append(getStringRes(R.string.agreement_des_9))
            appendClickableText(this, thirdDataCollect) {
                openThirdPartyList()
            }
            append(getStringRes(R.string.agreement_des_10))
            appendBoldText(this, getStringRes(R.string.agreement_des_11))
            append(getStringRes(R.string.agreement_des_12))
            appendBoldText(this, getStringRes(R.string.agreement_des_13))
            append(getStringRes(R.string.agreement_des_14))
            appendBoldText(this, getStringRes(R.string.agreement_des_15))
            append(getStringRes(R.string.agreement_des_16))
            appendClickableText(this, childAgreeStr) {
                openChildrenGuidelines()
            }
            append(getStringRes(R.string.agreement_des_switch_line))
            appendBoldText(this, getStringRes(R.string.agreement_des_17))
            append(getStringRes(R.string.agreement_des_18))
            append(getStringRes(R.string.agreement_des_19))
            append(getStringRes(R.string.agreement_des_20))
        }
        // Each text view is filled only if the layout has it. A missing view is skipped silently
        // rather than failing.
        val contentTwoView = findView<TextView>(R.id.tvDes2)
        if (contentTwoView != null) {
            contentTwoView.movementMethod = LinkMovementMethod.getInstance()
            contentTwoView.text = contentTwo
        }
    }

    private fun bindButtons() {
        // The refuse button is forced visible. Its label comes from the bean, and
        // TextUtils.isEmpty treats both null and "" as empty, falling back to the default
        // resource.
        findView<TextView>(R.id.tv_have_un_read)?.let {
            it.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(infoBean.getCancelStr())) {
                it.text = infoBean.getCancelStr()
            } else {
                it.setText(R.string.agreement_dialog_refuse_and_exit)
            }
            it.setOnTouchListener(ScaleTouchListener())
            // The refuse path has no animation. It turns user info off, then notifies the host
            // right away.
            it.setOnClickListener { view ->
                AgreementSettings.setUserInfoEnabled(false)
                onCancelUnit()
            }
        }
        findView<TextView>(R.id.tv_have_read)?.let {
            if (!TextUtils.isEmpty(infoBean.getConfirmStr())) {
                it.text = infoBean.getConfirmStr()
            } else {
                it.setText(R.string.agreement_dialog_agree_and_use)
            }
            // The agree path saves the enabled flag and clears the entry before the animation
            // starts, so both are done even if onSureUnit is reached later.
            it.setOnClickListener { view ->
                AgreementSettings.setUserInfoEnabled(true)
                // The stored entry keyed by the subtitle is cleared only on agreement. The same
                // non-empty value also makes the tag visible.
                if (!TextUtils.isEmpty(infoBean.getSubtitle())) {
                    AgreementSp.remove(infoBean.getSubtitle()!!)
                }
                val anim = AnimationUtils.loadAnimation(
                    it.rootView.context,
                    R.anim.agreement_dialog_btn_scale_anim
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        // onSureUnit is held back until the scale animation finishes. This lets
                        // the button press play out before the host reacts.
                        override fun onAnimationEnd(animation: Animation) {
                            onSureUnit()
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                    })
                }
                view.startAnimation(anim)
            }
        }
        // The subtitle that decides whether the tag shows is the same key whose stored entry is
        // removed on agreement.
        imgTagView = findView<View>(R.id.img_tag)?.apply {
            // The tag is visible only when the subtitle is non-empty.
            visibility = if (TextUtils.isEmpty(infoBean.getSubtitle())) View.GONE else View.VISIBLE
        }
    }

    // 以应用名格式化资源文本
    private fun getFormattedString(resId: Int): String {
        // getText returns styled text, and toString drops any styling before the app name is put
        // in the first placeholder.
        return String.format(activity.getText(resId).toString(), AgreementSettings.appName)
    }

    /**
     * The tag only switches between VISIBLE and INVISIBLE, keeping its layout space. A tag set to
     * GONE because the subtitle is empty stays GONE here.
     */
    fun setSummaryVisibility(visibility: Int) {
        // The summary takes the value as given, including GONE.
        summaryView?.let {
            it.visibility = visibility
        }
        imgTagView?.let {
            // Example: with the tag VISIBLE, a call with GONE sets it to INVISIBLE, and a later
            // call with VISIBLE sets it back to VISIBLE.
            if (visibility == View.VISIBLE) {
                if (it.visibility == View.INVISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * This class adds no members. All of its touch handling is inherited.
     */
    class ScaleTouchListener : BBAnimatorUtil.OnScaleAndSoundTouchListener()
}
