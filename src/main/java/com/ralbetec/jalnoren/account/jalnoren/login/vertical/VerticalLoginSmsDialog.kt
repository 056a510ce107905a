/*
 * An SMS-code login dialog. Before a login can be sent, the user must tick an agreement box.
 * isAgreed keeps the box's state, and confirm is refused with a toast until it is set. onClick
 * also sends codes and opens the privacy and user agreements. It can also switch to the member
 * password dialog, which shares this dialog's loginGroup.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.vertical

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountHelper
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.account.core.weiget.PrivateGuidePopLogic
import kotlinx.android.synthetic.main.account_dialog_vertical_login_sms.*

class VerticalLoginSmsDialog(context: Context): BaseLoginDialog(context), View.OnClickListener{


    // This starts false, so every new dialog needs a fresh tick before confirm will log in.
    var isAgreed = false
    private var mPrivateGuidePopLogic: PrivateGuidePopLogic? = null

    override fun setContentViewResID() = R.layout.account_dialog_vertical_login_sms

    override fun initViews() {
        loadingDialog.setTitle("登录中")
        // Assigning flags replaces every other paint flag and leaves only the underline.
        tv_privacy_agreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_user_agreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        img_agreed.setOnClickListener(this)

        tv_sendVerify.setOnClickListener(this)
        tv_login_password.setOnClickListener(this)

        tv_user_agreement.setOnClickListener(this)
        tv_privacy_agreement.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if(v == tv_cancel){
            dismiss()
            return
        }
        // This check comes before the double-click guard, so quick toggles of the box are never
        // dropped.
        if(v == img_agreed){
            isAgreed = !isAgreed
            if(isAgreed){
                img_agreed.setBackgroundResource(R.mipmap.account_icon_privacy_agreement_selected)
            }else{
                img_agreed.setBackgroundResource(R.mipmap.account_icon_privacy_agreement)
            }
            return
        }
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        if(v == tv_sendVerify){
            val phone = et_phone.editableText.toString()
            sendCode(phone)
            // After a code request, the divider line under the send-code button is hidden.
            view_sendVerify_line?.visibility = View.GONE
            return
        }
        if(v == tv_confirm){
            // Without agreement, the toast is shown and no login request is made.
            if(!isAgreed){
                ToastUtil.showToastLong("请先同意宝宝巴士隐私政策和用户服务协议")
                return
            }
            val phone = et_phone.editableText.toString()
            val code = et_verify.editableText.toString()
            smsLogin(phone , code)
            return
        }
        // The password dialog gets the same loginGroup before this dialog is closed, so the flow
        // keeps its callbacks.
        if(v == tv_login_password){
            val memberDialog = MemberLoginDialog(context)
            memberDialog.loginGroup = loginGroup
            memberDialog.show()
            closeDialog()
            return
        }
        if(v == tv_privacy_agreement){
            // If loginGroup, its login or the activity is missing, null is passed to the helper.
            JalnorenAccountHelper.toPrivacyAgreementTitle(loginGroup?.login?.activity)
            return
        }
        if(v == tv_user_agreement){
            JalnorenAccountHelper.toUserAgreementTitle(loginGroup?.login?.activity)
        }
    }

}
