/*
 * Collects debug-panel contributions into the shared collections held by DebugSystemConfig, and
 * forwards dialog, stack-trace and trace-log requests to their helpers. As an object, its init
 * block runs once on first access, so the five built-in activity filters are in place before the
 * first registration call's body runs. Registration methods only store what they get. Rendering or
 * applying the stored items happens in code that reads DebugSystemConfig.
 */
package com.ralbetec.jalnoren.ds

import android.content.Context

import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.base.base.BaseController
import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget
import com.ralbetec.jalnoren.ds.base.base.BaseWindow
import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter
import com.ralbetec.jalnoren.ds.base.base.IDebugEntrance
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem
import com.ralbetec.jalnoren.ds.base.base.IDebugTestUtil
import com.ralbetec.jalnoren.ds.dialog.JsonFormatDialog
import com.ralbetec.jalnoren.ds.manager.DebugEntranceManager
import com.ralbetec.jalnoren.ds.manager.TraceLogManager
import com.ralbetec.jalnoren.ds.utils.DebugTestUtil

object DebugSystemImpl : IDebugSystem {

    /**
     * These names go through filterDebugEntry like caller-supplied ones, so built-in and caller
     * filters share one collection.
     */
    init {
        filterDebugEntry("com.ralbetec.jalnoren.SplashAct")
        filterDebugEntry("com.jalnoren.plugin.videoview.activity.SplashImageActivity")
        filterDebugEntry("com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity")
        filterDebugEntry("com.ralbetec.jalnoren.agreement.core.activity.AgreementPermissionConfirmationActivity")
        filterDebugEntry("com.jalnoren.plugin.videoview.activity.LandscapeBoxVideoActivity")
    }

    override fun addAppInfo(key: String, value: String) {
        // Stored through the indexed setter by key, so a later call with the same key writes to
        // that same key.
        DebugSystemConfig.appInfoStr[key] = value
    }

    override fun addWidget(widget: BaseWidget) {
        DebugSystemConfig.widgets.add(widget)
    }

    override fun addPage(page: BasePage) {
        DebugSystemConfig.pages.add(page)
    }

    override fun addController(controller: BaseController) {
        DebugSystemConfig.controllers.add(controller)
    }

    override fun addDomainController(controller: BaseController) {
        DebugSystemConfig.domainControllers.add(controller)
    }

    override fun addWindow(window: BaseWindow) {
        DebugSystemConfig.windows.add(window)
    }

    override fun addAdWidget(ad: IDebugAdapter) {
        DebugSystemConfig.ads.add(ad)
    }

    override fun filterDebugEntry(activityName: String) {
        DebugSystemConfig.filterDebugEntrys.add(activityName)
    }

    /**
     * Returns the shared DebugTestUtil object, not a new instance per call.
     */
    override fun testUtil(): IDebugTestUtil = DebugTestUtil

    /**
     * Every caller gets the same DebugEntranceManager object.
     */
    override fun entranceManager(): IDebugEntrance = DebugEntranceManager

    /**
     * A new dialog is built and shown on each call, so repeated calls stack dialogs. The context
     * must be able to host an Android dialog.
     */
    override fun showJsonFormatDialog(context: Context, obj: Any) {
        JsonFormatDialog(context, obj).show()
    }

    /**
     * The captured array begins with the frames that take the stack trace and this method itself,
     * so the real caller appears a few lines down.
     */
    override fun showStackTrace(tag: String) {
        val stackTraceElements =
            Thread.currentThread().stackTrace
        // Each frame is passed to LogUtil.e as its own line under the same tag.
        for (trace in stackTraceElements) {
            LogUtil.e(tag, trace.toString())
        }
    }

    override fun addTraceLog(log: String) {
        TraceLogManager.addTraceLog(log)
    }
}
