/*
 * Supplies the JalnorenAccountImpl object as the module implementation, under a fixed module name.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.core.interfaces.IJalnorenAccountModule
import com.ralbetec.jalnoren.base.BBModule

/**
 * 手机号帐号模块（"jalnorenAccount"），由 JalnorenAccountHelper.init 注册
 */
class JalnorenAccountModule : BBModule<IJalnorenAccountModule>() {

    /**
     * The same object instance is returned on every call.
     */
    override fun getModuleImpl(): IJalnorenAccountModule = JalnorenAccountImpl

    override fun getModuleName(): String = "手机号帐号插件"
}
