/*
 * Sets up the privacy-agreement library for the main process when the application is created. The
 * "Agreement" module lists no dependencies and serves as its own implementation. initAgreement
 * builds a config from a joined list of registered module names, the fixed "zy" value, the company
 * sign and the screen size. It then sets whether user info may be uploaded and starts an agreement
 * update against the app's server base.
 */
package com.jalnoren.plugin.agreement

import android.content.Context

import com.jalnoren.app.App
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugin.agreement.common.ModuleNameJoiner
import com.jalnoren.utils.ExtendPermissonUtil
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.AgreementManagerImpl
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil

class PluginAgreement(context: Context) : BaseAppModule<Any>(context) {

    override fun getModuleImpl(): Any {
        return this
    }

    override fun getModuleName(): String {
        return "Agreement"
    }

    override fun desc(): String {
        return "隐私协议组件"
    }

    override fun autoRegister(): Boolean {
        return BBHelper.isMainProcess()
    }

    override fun listDependencies(): Array<String> {
        return arrayOf()
    }

    override fun onApplicationCreate() {
        super.onApplicationCreate()
        // This guards against initialization in any other process, matching the autoRegister
        // check.
        if (BBHelper.isMainProcess()) {
            initAgreement()
        }
    }

    override fun release() {

    }

    private fun initAgreement() {
        // The first argument is built from every module registered with AppModuleManager at this
        // moment, so modules registered later are not included.
        val appInfo = AgreementConfig.AppInfo(
            ModuleNameJoiner.joinModuleNames(),
            "zy",
            App.getAppInfo().getCompanySign()
        )
        val phoneInfo = AgreementConfig.PhoneInfo(
            App.getPhoneConf().getWidth(),
            App.getPhoneConf().getHeight()
        )
        // init runs before any AgreementManager.get() call in this method. The lambda makes the
        // library ask ExtendPermissonUtil whether a given permission is held.
        AgreementManagerImpl.init(
            AgreementConfig(appInfo, phoneInfo) { permission -> ExtendPermissonUtil.isHavePermission(permission) }
        )
        // 描述：根据隐私协议更新是否可以上传用户信息
        AgreementManager.get().enableUserInfo(WebAgreementManager.isAgreePrivacyAgreement())
        // The protocol update list comes from the app's server; newer pages are downloaded.
        AgreementManagerImpl.setBaseUrl(NetworkUtil.getServerBase())
        // setBaseUrl has already run at this point, so this call is made with the server base in
        // place.
        AgreementManager.get().updateAgreement()
    }
}
