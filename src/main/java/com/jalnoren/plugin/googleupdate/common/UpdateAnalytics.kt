/*
 * Records Google Play self-update events through AiolosAnalytics. Each event carries a label for
 * the update type and the app's version name. The type comes from UpdateManager.getUpdateType(),
 * so nothing is recorded until UpdateManager.startUpdate has chosen FLEXIBLE or IMMEDIATE.
 * Install-status callbacks are mapped to their own event ids.
 */
package com.jalnoren.plugin.googleupdate.common

import android.text.TextUtils

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus

/**
 * 描述：自更新上报
 */
object UpdateAnalytics {
    private const val startEventId = "af819ecb-c911-442b-90a0-70430bdd6ee8"
    private const val progressEventId = "36a6dde7-faf5-44ef-aac8-b7d3f016bd1b"
    private const val canceledEventId = "fcf533fa-9fa3-4883-90ab-2e3a6203b972"
    private const val downloadingEventId = "d2ac45b4-c19a-488f-b31f-f5d2ef48b5fd"
    private const val downloadedEventId = "61cbd33b-4f1b-4712-a5cd-c43f777140c7"
    private const val installingEventId = "0feb6a92-59c3-4942-9d91-23e28896214e"
    private const val installedEventId = "dd609e9b-5452-4297-a7ee-285b3d8bd545"

    /**
     * This records under progressEventId.
     */
    fun reportUpdateStart() {
        val updateLabel = getUpdateTypeLabel(UpdateManager.getUpdateType())
        // An empty label means updateType is still -1 or another unknown value, so the event is
        // dropped.
        if (TextUtils.isEmpty(updateLabel)) {
            return
        }
        AiolosAnalytics.get()
            .recordEvent(
                progressEventId,
                updateLabel,
                getVersionName(UpdateManager.getAvailableVersionCode())
            )
    }

    /**
     * This records under canceledEventId, the same id used for the CANCELED install status.
     */
    fun reportUpdateShown() {
        val updateLabel = getUpdateTypeLabel(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateLabel)) {
            return
        }
        AiolosAnalytics.get()
            .recordEvent(
                canceledEventId,
                updateLabel,
                getVersionName(UpdateManager.getAvailableVersionCode())
            )
    }

    /**
     * UpdateManager calls this just after it sets updateType and just before it opens the update
     * flow. It records under startEventId.
     */
    fun reportUpdateDone() {
        val updateLabel = getUpdateTypeLabel(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateLabel)) {
            return
        }
        AiolosAnalytics.get()
            .recordEvent(
                startEventId,
                updateLabel,
                getVersionName(UpdateManager.getAvailableVersionCode())
            )
    }

    /**
     * This returns the installed app's versionName.
     */
    private fun getVersionName(updateVersionCode: Int): String {
        return App.get().versionName
    }

    /**
     * Any type other than FLEXIBLE or IMMEDIATE, including NO_UPDATE_TYPE (-1), yields "", which
     * makes every report skip.
     */
    private fun getUpdateTypeLabel(updateType: Int): String {
        return when (updateType) {
            AppUpdateType.FLEXIBLE -> "灵活升级"
            AppUpdateType.IMMEDIATE -> "强制升级"
            else -> ""
        }
    }

    fun reportInstallStatus(installStatus: Int) {
        val updateLabel = getUpdateTypeLabel(UpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateLabel)) {
            return
        }
        // Only these five statuses are recorded. Any other status maps to "" and is dropped by the
        // next check.
        val event = when (installStatus) {
            InstallStatus.CANCELED -> canceledEventId
            InstallStatus.DOWNLOADING -> downloadingEventId
            InstallStatus.DOWNLOADED -> downloadedEventId
            InstallStatus.INSTALLING -> installingEventId
            InstallStatus.INSTALLED -> installedEventId
            else -> ""
        }
        if (TextUtils.isEmpty(event)) {
            return
        }
        AiolosAnalytics.get()
            .recordEvent(
                event,
                updateLabel,
                getVersionName(UpdateManager.getAvailableVersionCode())
            )
    }
}
