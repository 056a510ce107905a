/*
 * Acts as the static entry point to account features. One injected module supplies a BaseAccount,
 * and each getter asks that account for its part at call time. Because the lookup is repeated on
 * every call, results change as soon as injectionAccountBase runs, and before that they come from
 * BaseAccount.DEFAULT. The user, member, baby and order getters each go one step further through
 * getAccountData.
 */
package com.ralbetec.jalnoren.account.base

import com.ralbetec.jalnoren.account.base.base.BaseAccount
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseBabyData
import com.ralbetec.jalnoren.account.base.base.BaseBusiness
import com.ralbetec.jalnoren.account.base.base.BaseInAppOrderData
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseMemberData
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.interfaces.module.IThirdAccountModule
import com.ralbetec.jalnoren.base.BBModule

/**
 * 帐号入口：各部分的实现来自 AccountHelper.init 注入的帐号管理模块；未注入时为无操作默认实现
 * （未登录、非会员）。
 */
object AccountManager {

    /**
     * A plain field with no synchronization; a later injection replaces the earlier module.
     */
    private var accountModule: BBModule<BaseAccount>? = null

    @JvmStatic
    fun injectionAccountBase(module: BBModule<BaseAccount>) {
        accountModule = module
    }

    /**
     * Falls back to DEFAULT whenever no module has been injected.
     */
    private fun account(): BaseAccount = accountModule?.iModuleImpl ?: BaseAccount.DEFAULT

    @JvmStatic
    fun getAccountCore(): BaseJalnorenAccountCore = account().getAccountCore()

    @JvmStatic
    fun getAccountOverseasUI(): BaseJalnorenAccountUI = account().getAccountOverseasUI()

    @JvmStatic
    fun getBusiness(): BaseBusiness = account().getBusiness()

    @JvmStatic
    fun getAccountData(): BaseAccountData = account().getAccountData()

    /**
     * Resolves the whole chain each time; with no module this is BaseUserData.DEFAULT, so isLogin
     * is false and the account id is 0.
     */
    @JvmStatic
    fun getUserData(): BaseUserData<*> = getAccountData().getUserData()

    @JvmStatic
    fun getMemberData(): BaseMemberData<*> = getAccountData().getMemberData()

    @JvmStatic
    fun getBabyData(): BaseBabyData = getAccountData().getBabyData()

    @JvmStatic
    fun getInAppOrderData(): BaseInAppOrderData = getAccountData().getInAppOrderData()

    @JvmStatic
    fun getHuaweiLogin(): IThirdAccountModule = account().getHuaweiLogin()

    @JvmStatic
    fun getXiaomiLogin(): IThirdAccountModule = account().getXiaomiLogin()
}
