/*
 * Holds the state of one login: the calling activity, the chosen style and the listener, which the
 * chained setters fill in before start. start keeps the activity and hands this object to a login
 * group. After that, onEnd releases the activity, and success and cancel pass the outcome on to
 * the listener if one is set.
 */
package com.ralbetec.jalnoren.account.jalnoren.login

import android.app.Activity
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.account.jalnoren.login.activity.ActivityLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.normal.NormalLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.SubscriptionLoginGroup

/**
 * 手机号帐号的一次登录：start 按样式选出登录弹窗组并交给它，组把结果报回这里，再转给监听器。
 * 样式：1 普通、2 会员、3 订阅、4 活动（BaseLoginDialog.bindThirdLogin 按同样的值选一键绑定类型）。
 */
class Login : BaseLogin() {

    /**
     * 发起登录的页面，登录结束后释放
     */
    var activity: Activity? = null
        /**
         * Only start sets this and only onEnd clears it, so anything reading login.activity gets
         * null before start and after the login has ended.
         */
        private set

    private var loginStyle = 0

    val style: Int
        get() = loginStyle

    /**
     * 以小程序方式登录时，短信登录框显示标题
     */
    var isMiniprogram = false

    private var listener: ILoginListener? = null

    override fun setStyle(style: Int): BaseLogin {
        loginStyle = style
        return this
    }

    override fun setListener(listener: ILoginListener?): BaseLogin {
        this.listener = listener
        return this
    }

    override fun start(activity: Activity) {
        this.activity = activity
        // Any other style falls through to the normal group, for example the default 0 when
        // setStyle was never called, or a value such as 7.
        val group = when (loginStyle) {
            2 -> MemberLoginGroup()
            3 -> SubscriptionLoginGroup()
            4 -> ActivityLoginGroup()
            else -> NormalLoginGroup()
        }
        group.show(this)
    }

    /**
     * 组已开始：第一个弹窗由组自己打开，这里无事可做
     */
    fun onStart() {
    }

    fun onEnd() {
        activity = null
    }

    fun success() {
        listener?.success()
    }

    fun cancel() {
        listener?.cancel()
    }
}
