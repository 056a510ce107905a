/*
 * Defines what an account implementation must supply: the core, the overseas UI and two
 * third-party sign-in modules. Business and data are not supplied separately; they are always
 * reached through the core.
 */
package com.ralbetec.jalnoren.account.base.base

import com.ralbetec.jalnoren.account.base.interfaces.module.IThirdAccountModule

/**
 * 帐号管理基类：AccountManager 通过它取得各部分的实现
 */
abstract class BaseAccount {

    abstract fun getAccountCore(): BaseJalnorenAccountCore

    abstract fun getAccountOverseasUI(): BaseJalnorenAccountUI

    abstract fun getHuaweiLogin(): IThirdAccountModule

    abstract fun getXiaomiLogin(): IThirdAccountModule

    /**
     * Final, so a subclass's business and data follow whichever core it returns.
     */
    fun getBusiness(): BaseBusiness = getAccountCore().getBusiness()

    fun getAccountData(): BaseAccountData = getAccountCore().getAccountData()

    /**
     * Fallback before AccountHelper.init: every part is its no-op default.
     */
    object DEFAULT : BaseAccount() {
        override fun getAccountCore(): BaseJalnorenAccountCore = BaseJalnorenAccountCore.DEFAULT
        override fun getAccountOverseasUI(): BaseJalnorenAccountUI = BaseJalnorenAccountUI.DEFAULT
        override fun getHuaweiLogin(): IThirdAccountModule = IThirdAccountModule.DEFAULT
        override fun getXiaomiLogin(): IThirdAccountModule = IThirdAccountModule.DEFAULT
    }
}
