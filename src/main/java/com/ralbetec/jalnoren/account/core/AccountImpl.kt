/*
 * Implements BaseAccount by forwarding the core and the overseas UI to JalnorenAccountManager and
 * by wrapping the Huawei and Xiaomi login managers in adapters. Each adapter translates the core
 * module's listener and ThirdLoginDataBean into the account-base types of the same shape. This
 * lets the base layer use third-party sign-in through its own interface alone.
 */
package com.ralbetec.jalnoren.account.core

import android.app.Activity
import com.ralbetec.jalnoren.account.base.base.BaseAccount
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener
import com.ralbetec.jalnoren.account.base.interfaces.module.IThirdAccountModule
import com.ralbetec.jalnoren.account.base.manager.JalnorenAccountManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean as CoreThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.interfaces.IThirdAccountCheckLinstener as CoreCheckListener
import com.ralbetec.jalnoren.account.core.manager.HuaweiLoginManager
import com.ralbetec.jalnoren.account.core.manager.XiaomiLoginManager

/**
 * 帐号管理实现：核心与海外界面取自 JalnorenAccountManager 注入的模块，华为、小米登录取自各自的
 * 插件（未注册时不可用）。
 */
object AccountImpl : BaseAccount() {

    override fun getAccountCore(): BaseJalnorenAccountCore = JalnorenAccountManager.getCore()

    override fun getAccountOverseasUI(): BaseJalnorenAccountUI = JalnorenAccountManager.getOverseaUI()

    /**
     * Builds a new adapter on each call, and the adapter asks HuaweiLoginManager for availability
     * every time isAvailable runs, not once at creation.
     */
    override fun getHuaweiLogin(): IThirdAccountModule = ThirdModule(
        { HuaweiLoginManager.isAvailable() },
        { activity, listener -> HuaweiLoginManager.get().thirdAccountCheck(activity, listener) })

    /**
     * Same shape as the Huawei adapter, but it delegates to XiaomiLoginManager.
     */
    override fun getXiaomiLogin(): IThirdAccountModule = ThirdModule(
        { XiaomiLoginManager.isAvailable() },
        { activity, listener -> XiaomiLoginManager.get().thirdAccountCheck(activity, listener) })

    /**
     * A third-party sign-in plugin seen through the account-base interface.
     */
    private class ThirdModule(
        private val available: () -> Boolean,
        private val check: (Activity, CoreCheckListener) -> Unit
    ) : IThirdAccountModule {
        override fun isAvailable(): Boolean = available()

        // Wraps the caller's listener in a core listener, because the core managers' check call
        // takes that core listener type.
        override fun thirdAccountCheck(activity: Activity, listener: IThirdAccountCheckLinstener) {
            check(activity, object : CoreCheckListener {
                override fun onSuccess(data: CoreThirdLoginDataBean) {
                    // Copies the six fields one to one into the account-base bean.
                    listener.onSuccess(ThirdLoginDataBean(data.third, data.open_id, data.union_id,
                        data.nickname, data.avatar, data.access_token))
                }

                // Passes the message through unchanged.
                override fun onFail(errMsg: String) {
                    listener.onFail(errMsg)
                }
            })
        }
    }
}
