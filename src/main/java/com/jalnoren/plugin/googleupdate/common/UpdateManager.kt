/*
 * Drives Google Play in-app updates, combined with update settings fetched from the app's own
 * server. initUpdateManager needs an active network. It creates the Play AppUpdateManager, asks
 * for AppUpdateInfo and registers an install-state listener. When an update is available,
 * onUpdateInfo stores the info and requests the server config, and the first item of that config
 * becomes updateData. hasUpdate and startUpdate use the same rules: a forced server config takes
 * the IMMEDIATE flow, otherwise the FLEXIBLE flow is offered at most once per UTC day. The state
 * kept in this object also feeds UpdateAnalytics, and checkDownloadedUpdate and
 * checkResumeImmediate act only on the type that startUpdate chose.
 */
package com.jalnoren.plugin.googleupdate.common

import com.jalnoren.app.App
import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean
import com.jalnoren.plugin.googleupdate.dl.ApiHolder
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.UrlUtil
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus.DOWNLOADED
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

/**
 * 描述：自更新管理类
 */
object UpdateManager {
    /**
     * This stays null until UpdateInfoObserver succeeds. While it is null, only the flexible path
     * can be chosen.
     */
    private var updateData: UpdateDataBean? = null
    /**
     * This stays -1 until startUpdate picks a type. While it is -1, analytics reports are dropped
     * and both check methods return early.
     */
    private var updateType: Int = -1
    /**
     * The starting value of 0 lets the first real status from the listener be reported.
     */
    private var installStatus: Int = 0
    private var availableVersionCode: Int = 0
    private const val NO_UPDATE_TYPE: Int = -1
    private const val SHOW_TIME_KEY = "plugin_google_update_show_time"
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * This is set only when an update is available. While it is null, hasUpdate and startUpdate
     * return false.
     */
    private var appUpdateInfo: AppUpdateInfo? = null
    private lateinit var installStateListener: InstallStateUpdatedListener

    fun setUpdateData(updateData: UpdateDataBean?) {
        this.updateData = updateData
    }

    fun initUpdateManager() {
        // Without a network nothing is created, so appUpdateInfo stays null and no update can
        // start.
        if (!NetUtil.isNetActive()) {
            return
        }
        appUpdateManager = AppUpdateManagerFactory.create(App.get())
        appUpdateManager.appUpdateInfo.addOnSuccessListener(::onUpdateInfo)
        installStateListener = InstallStateUpdatedListener(::onInstallStateChanged)
        appUpdateManager.registerListener(installStateListener)
    }

    private fun onUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // Any other availability leaves appUpdateInfo unset, so no new flow is offered in this
        // session.
        val updateReady = appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
        LogUtil.i("谷歌自更新", "updateAvailability:${updateReady}")
        if (updateReady) {
            this.appUpdateInfo = appUpdateInfo
            availableVersionCode = appUpdateInfo.availableVersionCode()
            if (appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) || appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE)) {
                // The server config is fetched only if Play allows at least one of the two update
                // types.
                requestUpdateInfo()
            } else {
                LogUtil.i("谷歌自更新", "sdk don`t allow update")
            }
        } else {
            // This is reached when no new update is offered. If an update has already been
            // downloaded, an IMMEDIATE flow is opened so it gets installed, but only when a main
            // activity exists.
            if (appUpdateInfo.installStatus() == DOWNLOADED) {
                LogUtil.e("谷歌自更新", "DOWNLOADED")
                if (App.get().mainActivity != null) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, App.get().mainActivity, 9008)
                }
            }
        }
    }

    private fun requestUpdateInfo() {
        if (NetUtil.isNetActive()) {
            val url = "${UrlUtil.getURL4JalnorenManager()}/v4/get_force_update"
            val packageName = App.get().packageName
            val versionCode = App.get().versionCode.toString()
            val channel = App.get().channel
            // Every call in this chain is null-safe, so a missing API skips the request. The
            // result is observed on the main thread, so setUpdateData runs there.
            ApiHolder.getApi()?.fetchUpdateInfo(url, "3", packageName, versionCode, channel)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(UpdateInfoObserver())
        }
    }

    /**
     * This applies the same rules as startUpdate but does not record the show time. For example,
     * with isUpdate true, isForce false and a flexible prompt already shown today, it returns
     * false.
     */
    fun hasUpdate(): Boolean {
        val appUpdateInfo = appUpdateInfo
        if (appUpdateInfo == null) {
            LogUtil.i("谷歌自更新", "data is empty${updateData == null} ${appUpdateInfo == null}")
            return false
        }
        when {
            updateData?.isUpdate == true && updateData!!.isForce && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) -> {
                return true
            }

            isNotShownToday() && appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE) -> {
                return true
            }

            else -> {}
        }
        return false
    }

    fun startUpdate(): Boolean {
        val appUpdateInfo = appUpdateInfo
        if (appUpdateInfo == null) {
            LogUtil.i("谷歌自更新", "data is empty${updateData == null} ${appUpdateInfo == null}")
            return false
        }
        // startUpdateFlowForResult needs this activity.
        if (App.get().mainActivity == null) {
            LogUtil.i("谷歌自更新", "mainActivity is null")
            return false
        }
        // The forced branch is checked first, so a forced update skips the daily limit.
        updateType = when {
            updateData?.isUpdate == true && updateData!!.isForce && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) -> {
                IMMEDIATE
            }

            isNotShownToday() && appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE) -> {
                // Only the flexible path records the day. A forced update can therefore appear
                // again on the same day, while the flexible prompt shows once per day.
                saveShowTime()
                FLEXIBLE
            }

            else -> NO_UPDATE_TYPE
        }
        LogUtil.i("谷歌自更新", "current update type is $updateType")
        if (updateType == NO_UPDATE_TYPE) {
            return false
        }
        // updateType is already set here, which UpdateAnalytics needs in order to build its label.
        UpdateAnalytics.reportUpdateDone()
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, App.get().mainActivity, 9008)
        return true
    }

    fun checkDownloadedUpdate() {
        // This applies only after a flexible flow. A finished download is then installed through
        // an IMMEDIATE flow.
        if (updateType != FLEXIBLE) {
            return
        }
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            if (it.installStatus() == DOWNLOADED) {
                appUpdateManager.startUpdateFlowForResult(it, IMMEDIATE, App.get().mainActivity, 9008)
            }
        }
    }

    fun checkResumeImmediate() {
        if (updateType != IMMEDIATE) {
            return
        }
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            // This reopens an immediate update that Play reports as still in progress.
            if (it.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(it, IMMEDIATE, App.get().mainActivity, 9008)
            }
        }
    }

    private fun onInstallStateChanged(installState: InstallState) {
        // Repeated callbacks with the same status, such as successive DOWNLOADING progress
        // updates, are reported only once.
        if (installStatus == installState.installStatus()) {
            return
        }
        installStatus = installState.installStatus()
        UpdateAnalytics.reportInstallStatus(installStatus)
    }

    class UpdateInfoObserver : BBResponseObserver<BBListResponse<UpdateDataBean>>() {

        override fun onFail(t: Response<BBListResponse<UpdateDataBean>>?, e: Throwable) {
            super.onFail(t, e)
            LogUtil.i("谷歌自更新", e.message)
        }

        override fun onSuccess(updateInfo: BBListResponse<UpdateDataBean>) {
            super.onSuccess(updateInfo)
            // Only the first element of a successful, non-empty list is kept.
            if (updateInfo.isSuccess && updateInfo.data != null && updateInfo.data.isNotEmpty()) {
                LogUtil.i("谷歌自更新", "request data success")
                setUpdateData(updateInfo.data[0])
            }
        }
    }

    private fun isNotShownToday(): Boolean {
        // If no day has been saved, the default 0 differs from every current day, so the first
        // call returns true.
        val lastShowTime = SpUtil.getInstance().getLong(SHOW_TIME_KEY, 0)
        val currentDay = currentDay()
        return currentDay != lastShowTime
    }

    private fun currentDay(): Long {
        // This counts whole UTC days since the epoch, so 90,000,000 ms gives day 1. The day
        // changes at UTC midnight.
        return System.currentTimeMillis() / 1000 / 60 / 60 / 24
    }

    private fun saveShowTime() {
        SpUtil.getInstance().putLong(SHOW_TIME_KEY, currentDay())
    }

    fun getUpdateType(): Int {
        return updateType
    }

    fun getAvailableVersionCode(): Int {
        return availableVersionCode
    }

    /**
     * This overwrites the type that analytics and the check methods read.
     */
    fun setUpdateType(updateType: Int) {
        this.updateType = updateType
    }

    /**
     * This value is read through getAvailableVersionCode when UpdateAnalytics builds a report.
     */
    fun setAvailableVersionCode(availableVersionCode: Int) {
        this.availableVersionCode = availableVersionCode
    }
}
