/*
 * Records login-flow analytics events through AiolosAnalysisManager, with each send method pairing
 * one fixed event ID with labels built from its arguments. The third-party methods take their
 * label from whichever vendor login reports itself available, checking Huawei before Xiaomi, and
 * record nothing when neither is. The result methods turn a success flag into a success or failure
 * label via getResultString and pass the error message alongside it.
 */
package com.ralbetec.jalnoren.account.core.analysis

import android.text.TextUtils

import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

/**
 * 埋点统计
 */
object CommonAnalytics {

    /**
     * 登录按钮点击
     */
    private const val LOGIN_BUTTON_CLICK = "T19D7B4DD_E76C_C54D_06AE_AFF94854671D"

    /**
     * 第三方登录展现
     */
    private const val THIRD_LOGIN_EXPOSURE = "GB1B0FB01_9386_5954_F559_CDD40D275976"

    /**
     * 第三方登录点击
     */
    private const val THIRD_LOGIN_CLICK = "J892C9809_2B35_89C4_3D82_D62E6A30AA45"

    /**
     * 第三方登录授权
     */
    private const val THIRD_LOGIN_AUTHORIZATION = "A1AA89E87_B2D3_D957_8F15_C989CA22A5C5"

    /**
     * 登录view初始化结果
     */
    private const val INIT_RESULT = "XD47B2D24_6C15_45A7_B509_1DBD974D2A11"

    /**
     * 获取手机号结果
     */
    private const val GET_PHONE_INFO_RESULT = "Q894AF420_B299_42E3_B4B0_F77DC36C97EF"

    /**
     * 弹出授权页面结果
     */
    private const val OPEN_AUTH_RESULT = "O09C5B0C9_5BE5_4126_B3A4_E925D92B0510"

    /**
     * 点击登录结果
     */
    private const val CLICK_LOGIN_RESULT = "MD544331E_6878_44DE_8DB5_2DED60609B42"

    /**
     * 点击授权页面item
     */
    private const val CLICK_AUTH_VIEW_ITEM = "IEF97296B_AF24_4548_ABBB_0A11A0014966"

    /**
     * 输入手机号和密码页面-修改电话信息
     */
    const val LOGIN_PHONE_NUMBER_CHANGE = "S72EF9D55_B7A4_7406_B7E1_24AD8808D4AA"

    /**
     * 登录按钮点击
     *
     * @param value 登录按钮文案
     */
    fun sendLoginButtonClick(value: String?) {
        // The button text is passed through unchanged as the event's only label.
        AiolosAnalysisManager.getInstance().recordEvent(LOGIN_BUTTON_CLICK, value)
    }

    /**
     * 第三方登录展现
     */
    fun sendThirdLoginExposure() {
        // Huawei takes precedence when both are available, so each call records at most one
        // exposure.
        if (AccountManager.getHuaweiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance().recordEvent(THIRD_LOGIN_EXPOSURE, "华为")
        } else if (AccountManager.getXiaomiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance().recordEvent(THIRD_LOGIN_EXPOSURE, "小米")
        }
    }

    /**
     * 第三方登录点击
     */
    fun sendThirdLoginClick() {
        if (AccountManager.getHuaweiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance().recordEvent(THIRD_LOGIN_CLICK, "华为")
        } else if (AccountManager.getXiaomiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance().recordEvent(THIRD_LOGIN_CLICK, "小米")
        }
    }

    /**
     * 第三方登录授权
     */
    fun sendThirdLoginAuthorization(value: String?) {
        // The vendor name becomes the first label and value the second, with the same vendor
        // precedence as the exposure and click methods.
        if (AccountManager.getHuaweiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance().recordEvent(THIRD_LOGIN_AUTHORIZATION, "华为", value)
        } else if (AccountManager.getXiaomiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance().recordEvent(THIRD_LOGIN_AUTHORIZATION, "小米", value)
        }
    }

    /**
     * View初始化结果
     */
    fun sendInitResultEvent(isSuccess: Boolean, errMsg: String?) {
        // errMsg is recorded as given even when isSuccess is true, because it is not filtered by
        // the flag.
        AiolosAnalysisManager.getInstance().recordEvent(INIT_RESULT, getResultString(isSuccess), errMsg)
    }

    /**
     * 获取手机号结果
     */
    fun sendGetPhoneInfoResult(isSuccess: Boolean, errMsg: String?) {
        AiolosAnalysisManager.getInstance().recordEvent(GET_PHONE_INFO_RESULT, getResultString(isSuccess), errMsg)
    }

    /**
     * 开启授权页面结果
     */
    fun sendOpenAuthResult(isSuccess: Boolean, errMsg: String?) {
        AiolosAnalysisManager.getInstance().recordEvent(OPEN_AUTH_RESULT, getResultString(isSuccess), errMsg)
    }

    /**
     * 点击登录结果
     */
    fun sendClickLoginResult(isSuccess: Boolean, errMsg: String?) {
        AiolosAnalysisManager.getInstance().recordEvent(CLICK_LOGIN_RESULT, getResultString(isSuccess), errMsg)
    }

    /**
     * 点击授权页面item
     * @param name 点击的item名字
     * @param msg  附加信息，为空时记为未设置
     */
    fun sendClickAuthViewItem(name: String, msg: String? = null) {
        // An empty or null msg moves the item name to the second label: name "登录" with no msg
        // records ("未设置", "登录"), while msg "x" records ("登录", "x").
        if(TextUtils.isEmpty(msg)){
            AiolosAnalysisManager.getInstance().recordEvent(CLICK_AUTH_VIEW_ITEM, "未设置", name)
        }else{
            AiolosAnalysisManager.getInstance().recordEvent(CLICK_AUTH_VIEW_ITEM, name, msg)
        }
    }

    /**
     * 获取结果判断
     *
     * @param isSuccess true: 成功， false失败
     * @return 成功或失败
     */
    private fun getResultString(isSuccess: Boolean): String {
        // These fixed strings are the only labels the four result methods can produce for their
        // outcome.
        return if (isSuccess) "成功" else "失败"
    }
}
