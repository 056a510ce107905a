/*
 * A text label that starts hidden and becomes visible with a fixed account-login text when either
 * show method is called. Taps go to the listener passed to setThirdAccountClickListener.
 */
package com.ralbetec.jalnoren.account.jalnoren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 第三方登录入口：有华为或小米登录模块时才显示
 */
class ThirdLoginView(context: Context, attrs: AttributeSet?) : AutoTextView(context, attrs) {

    init {
        visibility = View.GONE
    }

    fun showHuaweiLogin() {
        text = "华为帐号登录"
        visibility = View.VISIBLE
    }

    fun showXiaoMiLogin() {
        text = "小米帐号登录"
        visibility = View.VISIBLE
    }

    fun setThirdAccountClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }
}
