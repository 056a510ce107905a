/*
 * Describes the overseas account UI plugin to the module system: its implementation object,
 * display name, a single dependency and its version code and name.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas

import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.base.BBModule

object JalnorenUIModule : BBModule<BaseJalnorenAccountUI>() {


    override fun getModuleImpl(): BaseJalnorenAccountUI = JalnorenUIImpl

    override fun getModuleName(): String = "宝宝巴士海外帐号界面插件"

    override fun desc(): String? = null

    override fun listDependencies() = arrayOf("SDK_AnalysisManager")

    override fun getVersionCode(): Int = 40102

    override fun getVersionName(): String = "4.1.2"

    /**
     * Holds nothing that needs freeing, so release does nothing.
     */
    override fun release() {
    }
}
