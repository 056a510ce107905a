package com.jalnoren.plugin.parentcenter

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.parentcenter.manager.EyecareModelManager
import com.jalnoren.plugin.parentcenter.manager.NetCheckManager
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity
import com.jalnoren.plugins.interfaces.IParentCenter

/**
 * The parent center module ("ParentCenter").
 */
class PluginParentCenter(context: Context) : AppModule<IParentCenter>(context), IParentCenter {

    override fun getModuleName(): String = "ParentCenter"

    override fun getModuleImpl(): IParentCenter = this

    override fun desc(): String = "家长中心"

    override fun showParentCenter(tab: String?) {
        ParentCenterActivity.start(App.get().curAct ?: context, tab)
    }

    override fun isInPC(): Boolean = ParentCenterActivity.inPC

    /** A network check whose feedback could not be sent is sent again when the app is entered again. */
    override fun onHomePageCreate() {
        NetCheckManager.getInstance().resendPendingCheckInfo()
    }

    /** The eye-care mask (when switched on in the eye-rest tab) lies over the home page. */
    override fun onHomePageResume(activity: Activity?) {
        activity?.let { EyecareModelManager.showEyecareMask(it) }
    }
}
