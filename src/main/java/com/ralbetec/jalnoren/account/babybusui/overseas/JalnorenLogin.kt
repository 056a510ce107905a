/*
 * Holds the settings for one overseas login run and, on start, copies them into an EnterInfoBean
 * and shows a LoginDialog over the given activity. Callers set the style, listener and analytics
 * through the chained setters before calling start, because start reads the stored values only at
 * that moment. success and cancel pass results to the stored listener. The show methods hand step
 * changes to dialogGroup and do nothing while it is null. onEnd drops the activity and dialog
 * group but keeps style, listener and analytics for the next start.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas

import android.app.Activity
import java.lang.ref.WeakReference

import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginDialogGroup
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.LoginDialog
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean

/**
 *Describe:海外版登录
 */
object JalnorenLogin : BaseLogin() {
    /**
     * 登录页类型
     */
    private var type: Int = 0
    /**
     * 登录监听器
     */
    private var listener: ILoginListener? = null
    /**
     * 统计实体类
     */
    private var loginAnalyticsBean: LoginAnalyticsBean? = null

    /**
     * Held weakly so this singleton does not keep a closed page alive; the activity getter returns
     * null once the page has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 最近一次登录的页面（弱引用）；样式登录弹窗（babybusui/login）挂在它上面
     */
    var activity: Activity?
        get() = activityRef?.get()
        set(value) {
            // Assigning null clears the reference itself rather than wrapping a null.
            activityRef = value?.let { WeakReference(it) }
        }

    /**
     * 样式登录弹窗的弹窗组：登录步骤之间由它切换（本构建中无处设置，样式弹窗不会打开）
     */
    var dialogGroup: ILoginDialogGroup? = null

    override fun setStyle(@BaseAccountUI.Style style: Int): BaseLogin {
        type = style
        return this
    }

    override fun setListener(listener: ILoginListener?): BaseLogin {
        this.listener = listener
        return this
    }

    override fun setAnalytics(analytics: LoginAnalyticsBean?): BaseLogin {
        this.loginAnalyticsBean = analytics
        return this
    }

    /**
     * The bean takes a copy of the current listener reference, so a later setListener call does
     * not reach a dialog that is already open.
     */
    override fun start(activity: Activity) {
        this.activity = activity
        // 组装
        val enterInfoBean = EnterInfoBean()
        enterInfoBean.setListener(listener)
        enterInfoBean.analytics = loginAnalyticsBean
        enterInfoBean.type = type

        // 显示登录弹窗
        LoginDialog(activity, enterInfoBean).show()
    }

    /**
     * Does nothing if no listener was set; success and cancel never clear the listener.
     */
    fun success() {
        listener?.success()
    }

    fun cancel() {
        listener?.cancel()
    }

    /**
     * 一次样式登录结束：放开页面和弹窗组
     */
    fun onEnd() {
        // Only the page and the dialog group are released; the style, listener and analytics stay
        // for the next start.
        activity = null
        dialogGroup = null
    }

    /**
     * This and each show method below is a no-op while dialogGroup is null.
     */
    fun showLogin() {
        dialogGroup?.showLogin()
    }

    fun showSmsLogin() {
        dialogGroup?.showSmsLogin()
    }

    fun showSmsCheck(phone: String) {
        dialogGroup?.showSmsCheck(phone)
    }

    fun showForgetPassword() {
        dialogGroup?.showForgetPassword()
    }

    fun showThirdBind(data: ThirdLoginDataBean) {
        dialogGroup?.showThirdBind(data)
    }
}
