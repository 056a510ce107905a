/*
 * Makes each activity's layout treat the current screen width as 640 dp by rewriting that
 * activity's density values, and can put back the values the system first reported. The first call
 * to setCustomDensity saves the system density, scaledDensity and dpi once, and
 * restoreCustomDensity writes those saved values back. A callback keeps the saved scaledDensity in
 * step with font-size changes. The real screen size is measured on first request and then kept for
 * later calls.
 */
package com.ralbetec.jalnoren.ds.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 自定义屏幕适配方案
 */
object CustomDensityManager {


    private var sNoncompatDensity = 0f  //第一次加载activity时系统为设备分配的density
    private var sNoncompatScaledDensity = 0f    //系统分配的scaledDensity，系统字体大小改变时会更新
    private var sNoncompatDensityDpi = 0   //第一次加载activity时系统为设备分配的dpi

    fun setCustomDensity(activity: Activity, application: Application) {
        val appDisplayMetrics = application.resources.displayMetrics

        // A zero density means nothing has been saved yet, so the values are saved and the
        // callback is registered only on the first call.
        if (sNoncompatDensity == 0f) {
            sNoncompatDensity = appDisplayMetrics.density
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity
            sNoncompatDensityDpi = appDisplayMetrics.densityDpi

            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // Only a positive font scale refreshes the value; the saved density and dpi
                    // are never refreshed.
                    if (newConfig.fontScale > 0) {
                        //系统不存储字体缩放倍数，当系统改变字体大小时此值会变
                        sNoncompatScaledDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {

                }
            })
        }
        // Example: a 1080 px wide screen gives 1080 / 640 = 1.6875 px per dp, so 640 dp fill the
        // width.
        val targetDensity = appDisplayMetrics.widthPixels / 640f
        // Keeps the user's font-size ratio: with system density 3 and scaledDensity 3.3, this
        // gives 1.6875 × 1.1 = 1.85625.
        val targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity)


        val activityDisplayMetrics = activity.resources.displayMetrics

        // Only this activity's metrics change; the application's metrics keep the system values,
        // so the next call starts from those again.
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        // 160 dpi is density 1, so 1.6875 becomes 270 after truncation.
        activityDisplayMetrics.densityDpi = (160 * targetDensity).toInt()
    }

    fun restoreCustomDensity(activity: Activity, application: Application) {
        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = sNoncompatDensity
        activityDisplayMetrics.scaledDensity = sNoncompatScaledDensity
        activityDisplayMetrics.densityDpi = sNoncompatDensityDpi
    }

    /**
     * -1 means not measured yet; the getters fill both fields on first use and then reuse them.
     */
    private var phoneWidth = -1
    private var phoneHeight = -1

    private fun countPhoneHighWidth(context: Context) {
        if (phoneHeight <= 0 || phoneWidth <= 0) {
            try {
                val metrics = DisplayMetrics()
                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                // getRealMetrics gives the full display size, including system bars.
                display.getRealMetrics(metrics)
                phoneHeight = metrics.heightPixels
                phoneWidth = metrics.widthPixels
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback getSize measures the display through another call when
                // getRealMetrics throws.
                val point = Point()
                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                display.getSize(point)
                phoneHeight = point.y
                phoneWidth = point.x
            }
        }
    }
    fun getPhoneHeight(context: Context): Int {
        countPhoneHighWidth(context)
        return phoneHeight
    }

    fun getPhoneWidth(context: Context): Int {
        countPhoneHighWidth(context)
        return phoneWidth
    }
}
