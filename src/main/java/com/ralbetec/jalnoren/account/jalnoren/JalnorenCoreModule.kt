/*
 * Describes the account core as a BBModule: it names JalnorenCoreImpl as the implementation and
 * reports fixed version, name and dependency values.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.base.BBModule

object JalnorenCoreModule: BBModule<BaseJalnorenAccountCore>() {
    /**
     * 当前Module的核心实现类
     */
    override fun getModuleImpl(): BaseJalnorenAccountCore {
        return JalnorenCoreImpl
    }

    override fun getVersionName(): String {
        return "4.1.2"
    }

    override fun desc(): String? {
        return null
    }

    override fun getModuleName(): String {
        return "宝宝巴士帐号核心插件"
    }

    override fun getVersionCode(): Int {
        return 40102
    }

    override fun listDependencies(): Array<String> {
        // Matches the use of AnalysisManagerImpl in JalnorenCoreHelper.
        return arrayOf("SDK_AnalysisManager")
    }

    /**
     * The object holds no fields or resources, so there is nothing to release.
     */
    override fun release() {

    }
}
