/*
 * Exposes itself as IUpdate and leaves every update step to UpdateManager.
 */
package com.jalnoren.plugin.googleupdate

import android.app.Activity
import android.content.Context
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.googleupdate.common.UpdateManager
import com.jalnoren.plugins.interfaces.IUpdate
import com.ralbetec.jalnoren.base.BBHelper

/**
 * The in-app update module ("GoogleUpdate") over Play's app-update library.
 */
class PluginGoogleUpdate(context: Context) : AppModule<IUpdate>(context), IUpdate {

    override fun getModuleName(): String = "GoogleUpdate"

    override fun getModuleImpl(): IUpdate = this

    override fun desc(): String = "谷歌自更新"

    override fun afterSDKInit() {
        super.afterSDKInit()
        // UpdateManager is set up only in the main process, after SDK init.
        if (BBHelper.isMainProcess()) {
            UpdateManager.initUpdateManager()
        }
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        // Each home page resume first checks for a downloaded update, then runs
        // checkResumeImmediate, in that order.
        UpdateManager.checkDownloadedUpdate()
        UpdateManager.checkResumeImmediate()
    }

    override fun isUpdate(): Boolean = UpdateManager.hasUpdate()

    override fun showUpdateView(): Boolean = UpdateManager.startUpdate()
}
