/*
 * Starts automatic login through ShanyanLoginManager with the caller's callbacks wrapped in an
 * AutoLoginListener. When that manager reports it is unavailable, it falls back to swithLogin.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.content.Context

import com.ralbetec.jalnoren.account.core.manager.ShanyanLoginManager

/**
 * 自动登录管理者
 */
object AutoLoginManager {

    /**
     * 自动登录，按类型定登录或绑定：AccountConfig.ShanyanLoginStyle 中奇数为登录，偶数为绑定
     */
    fun autoLogin(
        context: Context,
        type: Int,
        callback: () -> Unit,
        loginFailCallBack: () -> Unit,
        closeCallBack: () -> Unit,
        showSmsLogin: () -> Unit
    ) {
        // An even type means bind and an odd type means login, so type 2 gives isBind true and
        // type 3 gives false. The four callbacks map in order to loginSucceed, loginEnd,
        // loginCancel and swithLogin.
        autoLogin(context, type, type % 2 == 0, callback, loginFailCallBack, closeCallBack, showSmsLogin)
    }

    /**
     * 自动登录
     */
    fun autoLogin(
        context: Context,
        type: Int,
        isBind: Boolean,
        loginSucceed: () -> Unit,
        loginEnd: () -> Unit,
        loginCancel: () -> Unit,
        swithLogin: () -> Unit
    ) {
        if (ShanyanLoginManager.isAvailable()) {
            ShanyanLoginManager.get().autoLogin(
                context,
                type,
                isBind,
                AutoLoginListener(context, loginSucceed, loginEnd, swithLogin, loginCancel)
            )
        } else {
            //不可用时,直接切短信登录
            swithLogin()
        }
    }
}
