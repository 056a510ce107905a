/*
 * Reuses the third-party bind dialog with the given authorization data. Its init runs after the
 * parent constructor and sets JalnorenLoginGroup, so the bind steps and results go to
 * JalnorenLogin.
 */
package com.ralbetec.jalnoren.account.babybusui.login.normal

import android.content.Context
import com.ralbetec.jalnoren.account.babybusui.login.base.JalnorenLoginGroup
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldBindThirdAccountDialog

/**
 * 样式登录的第三方帐号绑定弹窗：即手机号帐号的绑定弹窗，结果交给 JalnorenLogin
 */
class BindThirdAccountDialog(context: Context, data: ThirdLoginDataBean) :
    WorldBindThirdAccountDialog(context, data) {

    init {
        loginGroup = JalnorenLoginGroup
    }
}
