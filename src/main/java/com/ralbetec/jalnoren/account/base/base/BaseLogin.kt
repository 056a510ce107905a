/*
 * Base login entry with empty defaults: start does nothing and each setter returns this, so calls
 * chain, as in setStyle(s).setListener(l).start(activity).
 */
package com.ralbetec.jalnoren.account.base.base

import android.app.Activity

import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener

/**
 * 登录模块基类
 */
abstract class BaseLogin {

    /**
     * DEFAULT inherits every empty default, so its settings are ignored.
     */
    object DEFAULT: BaseLogin(){
    }

    open fun start(
        activity: Activity
    ) {

    }


    open fun setStyle(style: Int) : BaseLogin{
        return this
    }

    open fun setAnalytics(analytics: LoginAnalyticsBean?) : BaseLogin{
        return this
    }

    open fun setListener(listener: ILoginListener?) : BaseLogin{
        return this
    }

    open fun setShowTitleLayout(isShow: Boolean): BaseLogin{
        return this
    }

}
