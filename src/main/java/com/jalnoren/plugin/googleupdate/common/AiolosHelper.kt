/*
 * Reports app-update analytics events through AiolosAnalytics, each with a readable update-type
 * label and the app's version name. Every report first maps UpdateManager's current update type to
 * a label and sends nothing when that type is neither flexible nor immediate. The start, success
 * and click reports each use one fixed event id, while reportUpdateEvent picks its id from the
 * code it is given.
 */
package com.jalnoren.plugin.googleupdate.common

import android.text.TextUtils
import com.google.android.play.core.install.model.AppUpdateType
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App

/**
 * 描述：Aiolos上报事件
 */
object AiolosHelper {

    /**
     * Event ids sent as the first recordEvent argument; each report method below picks one.
     */
    private val eventIdTypeDefault = "36a6dde7-faf5-44ef-aac8-b7d3f016bd1b"
    private val eventIdForced = "af819ecb-c911-442b-90a0-70430bdd6ee8"
    private val eventIdFailure = "fcf533fa-9fa3-4883-90ab-2e3a6203b972"
    private val eventIdUpdateTypeEleven = "61cbd33b-4f1b-4712-a5cd-c43f777140c7"
    private val eventIdTypeTwo = "d2ac45b4-c19a-488f-b31f-f5d2ef48b5fd"
    private val eventIdTypeThree = "0feb6a92-59c3-4942-9d91-23e28896214e"
    private val eventIdTypeFour = "dd609e9b-5452-4297-a7ee-285b3d8bd545"

    /**
     * 上报升级事件
     */
    fun reportUpgradeStart() {
        val upgradeTypeName = getUpgradeTypeName(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(upgradeTypeName)) return
        val appVersionName = getAppVersionName(UpdateManager.getAvailableVersionCode())
        // Sends under the same id that reportUpdateEvent uses for code 6.
        AiolosAnalytics.get().recordEvent(eventIdFailure, upgradeTypeName, appVersionName)
    }

    /**
     * 上报升级事件
     */
    fun reportUpgradeSuccess() {
        val upgradeTypeName = getUpgradeTypeName(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(upgradeTypeName)) return
        val appVersionName = getAppVersionName(UpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(eventIdForced, upgradeTypeName, appVersionName)
    }

    /**
     * 上报升级事件
     */
    fun reportUpgradeClick() {
        val upgradeTypeName = getUpgradeTypeName(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(upgradeTypeName)) return
        val appVersionName = getAppVersionName(UpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(eventIdTypeDefault, upgradeTypeName, appVersionName)
    }

    /**
     * 获取当前应用版本名
     * @param updaterType 升级类型
     */
    private fun getAppVersionName(updaterType: Int): String {
        return App.get().versionName
    }

    /**
     * 上报事件
     */
    fun reportUpdateEvent(updaterType: Int) {
        // The label comes from UpdateManager's stored type, not from updaterType, so code 3 during
        // a flexible update sends the type-three id with the flexible-upgrade label.
        val upgradeTypeName = getUpgradeTypeName(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(upgradeTypeName)) return
        var eventId = ""
        // Only codes 2, 3, 4, 6 and 11 map to an event; any other code leaves eventId empty, and
        // the method returns without reporting.
        when (updaterType) {
            2 -> {
                eventId = eventIdTypeTwo
            }

            3 -> {
                eventId = eventIdTypeThree
            }

            4 -> {
                eventId = eventIdTypeFour
            }

            6 -> {
                eventId = eventIdFailure
            }

            11 -> {
                eventId = eventIdUpdateTypeEleven
            }
        }
        if (TextUtils.isEmpty(eventId)) return
        val appVersionName = getAppVersionName(UpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(eventId, upgradeTypeName, appVersionName)
    }

    /**
     * 获取更新类型名称
     * @param updateType 1强制升级 0灵活升级
     * @return String
     */
    private fun getUpgradeTypeName(updateType: Int): String {
        // Only the two Play Core update types yield a label; anything else returns an empty
        // string, which makes every caller skip its report.
        return when (updateType) {
            AppUpdateType.FLEXIBLE -> "灵活升级"
            AppUpdateType.IMMEDIATE -> "强制升级"
            else -> {
                ""
            }
        }
    }
}
