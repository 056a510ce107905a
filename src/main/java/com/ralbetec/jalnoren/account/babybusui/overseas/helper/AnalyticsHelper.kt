/*
 * Turns account dialog actions and results into AnalysisManager events, with one constant id per
 * kind of event. Most methods take the EnterInfoBean of the open dialog and choose the event and
 * its labels by comparing modifyPasswordDialogType with the ModifyPasswordDialog type constants,
 * or by reading the analytics source. The sync-order methods branch on a SyncOrderWaringDialog
 * source constant instead. Combinations that no branch lists are dropped without recording
 * anything; there is no default event.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.helper

import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.ModifyPasswordDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderWaringDialog
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Description 分析辅助类
 *
 */
internal object AnalyticsHelper {

    /**
     * 记录用户登录弹窗入口
     */
    private const val EVENT_DIALOG_LOGIN_EXPLORE = "E5D0DB3BE_2181_408B_022F_5CC9022FF9F6"

    /**
     * 记录用户登录点击按钮
     */
    private const val EVENT_DIALOG_LOGIN_CLICK = "J8DD06304_2F81_F983_09F4_5B571B287335"

    /**
     * 记录用户注册入口
     */
    private const val EVENT_DIALOG_REGISTER_EXPLORE = "SE9C07C22_2478_36E5_E18A_2644A7B3F861"

    /**
     * 记录用户点击注册按钮
     */
    private const val EVENT_DIALOG_REGISTER_PWD_CLICK = "DBA9F504D_A1C6_1D93_F4A0_E63AF07B7F59"

    /**
     * 修改密码、重置密码入口
     */
    private const val EVENT_DIALOG_RESET_PWD_EXPLORE = "U1F9E4E35_2F4F_D92B_2A10_18992FF4BC61"

    /**
     * 记录验证码弹窗入口
     */
    private const val EVENT_CAPTCHA_LOGIN_EXPLORE = "QFA8D33A1_94A7_ECC3_E368_326920C31CA5"

    /**
     * 记录验证码弹窗登录成功
     */
    private const val EVENT_CAPTCHA_LOGIN_SUCCESS = "H8935F728_ED15_9A9E_FDDD_BD1295C2DDD0"

    /**
     * 记录修改密码、修改重置密码发送验证码
     */
    private const val EVENT_DIALOG_MODIFY_PWD_SEND_CODE = "O914EB6EE_1DF4_4688_A0C4_F2DE5409B299"

    /**
     * 修改密码、重置密码确定按钮点击
     */
    private const val EVENT_DIALOG_RESET_PWD_CLICK = "X50857FB4_2F74_48A7_A57B_2CFE61599DF9"

    /**
     * 注册密码结果记录
     */
    private const val EVENT_REGISTER_PWD_RESULT = "L1895F5D1_0728_0DB0_AC8A_9DB32BDBDBB2"

    /**
     * 修改密码、重置密码成功后根据结果来记录
     */
    private const val EVENT_RESET_PWD_RESULT = "O857610A7_C6E4_AAC6_9D9C_6BEAF609A9AA"

    /**
     * 登录结果记录
     */
    private const val EVENT_LOGIN_RESULT = "KF8774944_88E4_52B1_B6A7_E8C42A6D595A"

    /**
     * 退出登录
     */
    private const val EVENT_LOGOUT_RESULT = "Y9C2C7792_A1D3_A6C5_04D0_56B8A0F44621"

    /**
     * 登录后检测订单结果记录
     */
    private const val EVENT_CHECK_ORDER_RESULT = "I6444B07D_81A6_636A_1BD9_ED36268FCF68"

    /**
     * 同步到其他设备弹窗入口
     */
    private const val EVENT_SYNC_ORDER_WARING_DIALOG_EXPLORE = "M2D7F888B_DFEB_8028_9EB6_F8F2CB5E8F14"

    /**
     * 同步到其他设备弹窗按钮点击
     */
    private const val EVENT_SYNC_ORDER_WARING_DIALOG_CLICK = "BE8748A78_08B7_DC4C_DAC0_842C46793403"

    /**
     * 从其他账户同步数据到当前账户弹窗按钮点击
     */
    private const val EVENT_ACCOUNT_SYNC_ORDER_WARING_DIALOG_CLICK = "HDD54909C_C47C_93F1_32D1_04CF498B26BD"

    /**
     * 同步到其他设备结果记录
     */
    private const val EVENT_SYNC_ORDER_RESULT = "W1132A39C_6644_8398_9B2A_D779F0161F11"

    /**
     * 记录登录弹框页面浏览
     */
    fun sendLoginDialogExploreEvent(info: EnterInfoBean) {
        // Nothing is recorded when the bean has no analytics or no source, so a dialog opened
        // without a source leaves no explore or click event.
        info.analytics?.source?.let {
            AnalysisManager.recordEvent(EVENT_DIALOG_LOGIN_EXPLORE, it)
        }
    }

    /**
     * 记录用户点击一级弹窗登录按钮
     */
    fun sendLoginDialogClickEvent(info: EnterInfoBean, event: String) {
        info.analytics?.source?.let {
            AnalysisManager.recordEvent(EVENT_DIALOG_LOGIN_CLICK, it, event)
        }
    }

    /**
     * 记录登录结果
     */
    fun sendLoginResultEvent(key: String, value: String? = null) {
        // The second value falls back to key when value is null or empty: ("ok") and ("ok", "")
        // both record ok, ok, while ("fail", "timeout") records fail, timeout.
        AnalysisManager.recordEvent(EVENT_LOGIN_RESULT, key, value?.ifEmpty { key } ?: key)
    }

    /**
     * 记录退出登录
     */
    fun sendLogoutEvent() {
        AnalysisManager.recordEvent(EVENT_LOGOUT_RESULT)
    }

    /**
     * 记录修改密码/找回密码/注册
     */
    fun sendModifyDialogExploreEvent(info: EnterInfoBean) {
        // 0 注册，1 找回密码，2 修改密码，3 验证码登录
        when (info.modifyPasswordDialogType) {
            ModifyPasswordDialog.TYPE_REGISTER -> {
                AnalysisManager.recordEvent(EVENT_DIALOG_REGISTER_EXPLORE)
            }
            ModifyPasswordDialog.TYPE_FORGET_PASSWORD -> {
                AnalysisManager.recordEvent(EVENT_DIALOG_RESET_PWD_EXPLORE, "找回密码")
            }
            ModifyPasswordDialog.TYPE_MODIFY_PASSWORD -> {
                AnalysisManager.recordEvent(EVENT_DIALOG_RESET_PWD_EXPLORE, "修改密码")
            }
            // Unlike the login explore method, this branch passes the source even when it is null.
            // Any type outside these four records nothing.
            ModifyPasswordDialog.TYPE_CAPTCHA_LOGIN -> {
                AnalysisManager.recordEvent(EVENT_CAPTCHA_LOGIN_EXPLORE, info.analytics?.source)
            }
        }
    }

    /**
     * 记录发送验证码
     * @param info 弹窗信息
     */
    fun sendCodeEvent(info: EnterInfoBean) {
        // The type is first mapped to a label. An unknown type gives null, and the let below then
        // skips recording.
        val msg = when (info.modifyPasswordDialogType) {
            ModifyPasswordDialog.TYPE_REGISTER -> {
                "注册"
            }
            ModifyPasswordDialog.TYPE_FORGET_PASSWORD -> {
                "找回密码"
            }
            ModifyPasswordDialog.TYPE_MODIFY_PASSWORD -> {
                "修改密码"
            }
            ModifyPasswordDialog.TYPE_CAPTCHA_LOGIN -> {
                "登录验证码"
            }
            else -> {
                null
            }
        }
        msg?.let {
            // Every send-code event carries the same fixed action label after the type label, so
            // one event id covers all four dialog types.
            AnalysisManager.recordEvent(EVENT_DIALOG_MODIFY_PWD_SEND_CODE, it, "点击发送")
        }
    }

    /**
     * 记录注册/修改密码/找回密码按钮点击
     */
    fun sendModifyDialogClickEvent(info: EnterInfoBean, event: String) {
        // Captcha login and any other type have no branch here, so their button clicks are not
        // recorded by this method.
        when (info.modifyPasswordDialogType) {
            ModifyPasswordDialog.TYPE_REGISTER -> {
                AnalysisManager.recordEvent(EVENT_DIALOG_REGISTER_PWD_CLICK, event)
            }
            ModifyPasswordDialog.TYPE_FORGET_PASSWORD -> {
                AnalysisManager.recordEvent(EVENT_DIALOG_RESET_PWD_CLICK, "找回密码", event)
            }
            ModifyPasswordDialog.TYPE_MODIFY_PASSWORD -> {
                AnalysisManager.recordEvent(EVENT_DIALOG_RESET_PWD_CLICK, "修改密码", event)
            }
        }
    }

    /**
     * 记录验证码登录成功
     */
    fun sendLoginResultEvent(info: EnterInfoBean) {
        // This overload is keyed on the dialog bean and fires only for captcha login, whereas the
        // String overload above records the general login result event.
        if (info.modifyPasswordDialogType == ModifyPasswordDialog.TYPE_CAPTCHA_LOGIN) {
            AnalysisManager.recordEvent(
                EVENT_CAPTCHA_LOGIN_SUCCESS,
                info.analytics?.source
            )
        }
    }

    /**
     * 记录修改/注册结果
     */
    fun sendModifyResultEvent(enterInfo: EnterInfoBean, isSuccess: Boolean, fail: String? = null) {
        // Only the register type gets its own event and keeps the failure text. Every other type,
        // captcha login included, falls into the reset-password result event and drops fail.
        if (enterInfo.modifyPasswordDialogType == ModifyPasswordDialog.TYPE_REGISTER) {
            if (isSuccess) {
                AnalysisManager.recordEvent(EVENT_REGISTER_PWD_RESULT, "注册成功", "注册成功")
            } else {
                AnalysisManager.recordEvent(EVENT_REGISTER_PWD_RESULT, "注册失败", fail)
            }
        } else {
            if (isSuccess) {
                AnalysisManager.recordEvent(EVENT_RESET_PWD_RESULT, "修改成功")
            } else {
                AnalysisManager.recordEvent(EVENT_RESET_PWD_RESULT, "修改失败")
            }
        }
    }

    /**
     * 从云同步异常
     */
    fun sendCheckOrderFail(msg: String?) {
        // A failure uses a fixed label with the message as its detail, while success below uses
        // the caller's text for both values.
        AnalysisManager.recordEvent(EVENT_CHECK_ORDER_RESULT, "获取失败", msg)
    }

    /**
     * 从云同步成功
     */
    fun sendCheckOrderSuccess(event: String?) {
        AnalysisManager.recordEvent(EVENT_CHECK_ORDER_RESULT, event, event)
    }

    /**
     * 同步到其它账号提示弹窗
     */
    fun sendSyncOrderWaringDialogExploreEvent(source: Int) {
        // Only the login-success source records the explore event; any other source records
        // nothing.
        if (source == SyncOrderWaringDialog.SOURCE_LOGIN_SUCCESS) {
            AnalysisManager.recordEvent(EVENT_SYNC_ORDER_WARING_DIALOG_EXPLORE)
        }
    }

    fun sendSyncOrderWaringDialogClickEvent(source: Int, event: String?) {
        // The account sync button and login success map to two separate click events, and any
        // other source is ignored.
        when (source) {
            SyncOrderWaringDialog.SOURCE_ACCOUNT_SYNC_BTN -> {
                AnalysisManager.recordEvent(EVENT_ACCOUNT_SYNC_ORDER_WARING_DIALOG_CLICK, event)
            }
            SyncOrderWaringDialog.SOURCE_LOGIN_SUCCESS -> {
                AnalysisManager.recordEvent(EVENT_SYNC_ORDER_WARING_DIALOG_CLICK, event)
            }
        }
    }

    /**
     * Success records the same fixed label twice, while failure records a fixed label followed by
     * msg, which may be null.
     */
    fun sendSyncOrderResult(isSuccess: Boolean, msg: String?) {
        if (isSuccess) {
            AnalysisManager.recordEvent(EVENT_SYNC_ORDER_RESULT, "同步完成", "同步完成")
        } else {
            AnalysisManager.recordEvent(EVENT_SYNC_ORDER_RESULT, "同步失败", msg)
        }
    }
}
