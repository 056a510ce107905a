package com.ralbetec.jalnoren.account.babybusui.overseas

import android.app.Activity

import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.LoginDialog
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener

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
     * Returns this so calls can be chained.
     */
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
     * Style, listener and analytics live on a singleton, so a later start reuses the last values
     * set unless they are set again.
     */
    override fun start(activity: Activity) {
        // 组装
        val enterInfoBean = EnterInfoBean()
        enterInfoBean.setListener(listener)
        enterInfoBean.analytics = loginAnalyticsBean
        enterInfoBean.type = type

        // 显示登录弹窗
        LoginDialog(activity, enterInfoBean).show()
    }
}
