/*
 * Adds a full-screen debug overlay to each resumed activity, except activities whose class name
 * starts with the library's own package or appears in the configured filter list. On resume the
 * overlay is looked up by id and created only if missing. DebugEntranceManager is then pointed at
 * it, and on pause that pointer is cleared. When an overlay is first created, each download-window
 * widget whose saved config says it is shown is reopened in it.
 */
package com.ralbetec.jalnoren.ds.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownloadWindow
import com.ralbetec.jalnoren.ds.ui.widget.EntranceLayout
import com.ralbetec.jalnoren.ds.ui.window.DownloadWindowLayout
import com.ralbetec.jalnoren.ds.utils.SpUtil

class DebugActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        // 移除入口
        removeEntranceLayout(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        //添加入口 布局
        addEntranceLayout(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun addEntranceLayout(activity: Activity) {
        try {
            if (!activity.javaClass.name.startsWith("com.ralbetec.jalnoren.ds")
                && !DebugSystemConfig.getFilterDebugEntrys().contains(activity.javaClass.name)
            ) {
                // Looking up by id stops repeated resumes from stacking several overlays on the
                // same activity.
                var layout = activity.window.decorView.rootView.findViewById<EntranceLayout>(R.id.ds_entrance)
                if(layout == null){
                    layout = EntranceLayout(activity)
                    layout.id = R.id.ds_entrance
                    val lp = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // addContentView puts the overlay above the activity's own content at full
                    // size.
                    activity.addContentView(layout, lp)
                    // A new overlay reopens the download windows left open last time.
                    DebugEntranceManager.setEntranceLayout(layout)
                    initWindow(layout)
                }
                // This also runs for an overlay that already exists, because the last pause
                // cleared the manager's reference.
                DebugEntranceManager.setEntranceLayout(layout)
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so the activity keeps running without the
            // overlay.
            e.printStackTrace()
        }
    }

    private fun initWindow(layout: EntranceLayout){
        val widgets = DebugSystemConfig.getWidgets()
        widgets.forEach {
            if(it is WidgetDownloadWindow
                && SpUtil.getWindowConfig(it.name).isShow
            ){
                // Each reopened window is 70% of the real screen size, e.g. 1080×2340 gives
                // 756×1638.
                val width = CustomDensityManager.getPhoneWidth(layout.context) * 0.7f
                val height = CustomDensityManager.getPhoneHeight(layout.context) * 0.7f
                val params = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
                DebugEntranceManager.addView(DownloadWindowLayout(layout.context, it), params)
            }
        }
    }

    private fun removeEntranceLayout(activity: Activity){
        try {
            // Only the manager's reference is cleared; the overlay stays in the activity's views,
            // so the next resume finds it by id.
            DebugEntranceManager.removeEntranceLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
