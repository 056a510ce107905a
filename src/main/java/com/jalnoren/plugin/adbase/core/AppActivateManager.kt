package com.jalnoren.plugin.adbase.core

import com.ralbetec.jalnoren.base.sp.CommonSpUtil

/**
 * 应用内广告激活：记录首次激活时间（持久化）与本次启动时间
 */
object AppActivateManager {

    private const val KEY_FIRST_ACTIVATE_TIME = "adbase_app_first_activate_time"

    private var appLaunchTime = 0L

    private var appFirstActivateTime = 0L

    /**
     * Called once a start: the launch time is now, the first activation time is kept from the
     * first start ever.
     */
    fun activate() {
        val now = System.currentTimeMillis()
        appLaunchTime = now
        val sp = CommonSpUtil.get()
        if (!sp.contains(KEY_FIRST_ACTIVATE_TIME)) {
            sp.putLong(KEY_FIRST_ACTIVATE_TIME, now)
        }
        appFirstActivateTime = sp.getLong(KEY_FIRST_ACTIVATE_TIME, now)
    }

    fun getAppFirstActivateTime(): Long {
        if (appFirstActivateTime == 0L) activate()
        return appFirstActivateTime
    }

    fun getAppLaunchTime(): Long {
        if (appLaunchTime == 0L) activate()
        return appLaunchTime
    }
}
