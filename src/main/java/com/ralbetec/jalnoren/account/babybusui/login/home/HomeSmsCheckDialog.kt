/*
 * Shows a dialog asking the user to verify a phone login by SMS code because the account is signed
 * in on another device. initViews sends the first code at once and wires three views into onClick,
 * which routes cancel, resend and confirm to the base class's loginCancel, sendCode and smsLogin.
 * The base class updates the resend link through changeCodeText.
 */
package com.ralbetec.jalnoren.account.babybusui.login.home

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseSmsCheckDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import kotlinx.android.synthetic.main.account_dialog_home_sms_check.*

open class HomeSmsCheckDialog(context: Context, var phone:String) : BaseSmsCheckDialog(context),
    View.OnClickListener {

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_home_sms_check
    }

    override fun initViews() {
        tvTipInfo.text = "该帐号已在其他手机设备上登录，\n为保障您的帐号安全，请完成短信验证。"

        //边框设置
        HomeLoginGroup.setBorder(et_verify, rl_verify_et_bg)
        //发送验证码
        sendCode(phone)
        //下划线
        val pt = tv_sendverify.paint
        pt.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_cancel.text = "取消"
        tv_confirm.text = "确定"


        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sendverify.setOnClickListener(this)
    }

    // Called from the base class to update the resend link; while isEnabled is false the link
    // takes no clicks, so a resend cannot fire.
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        tv_sendverify.isEnabled = isEnabled
        tv_sendverify.text = text
    }

    override fun onClick(v: View) {
        // Drops taps that CommonUtil flags as a too-quick repeat, so a double tap cannot send two
        // codes or two logins.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        if (v == tv_cancel) {
            //取消登录
            ToastUtil.showToastLong("未完成验证，登录失败")
            loginCancel()
        } else if (v == tv_sendverify) {
            //重发验证码
            sendCode(phone)
        } else if (v == tv_confirm) {
            //提交验证码
            val verifycode = et_verify.editableText.toString()
            // The code goes to smsLogin exactly as typed, with no trimming or empty check here.
            smsLogin(phone, verifycode)
        }
    }
}
