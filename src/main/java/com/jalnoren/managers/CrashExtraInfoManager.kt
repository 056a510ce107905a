/*
 * Keeps a thread-safe map of string entries (network type, battery percentage, app state and the
 * state before it) to attach to crash reports, and hands the whole map to every registered
 * listener after each change. On first access the object subscribes to network-change callbacks
 * and seeds the network and battery entries. Later network changes overwrite the network entry.
 * Between onAppForeground and onAppBackground, an RxJava interval re-reads the battery once a
 * minute. Listeners get the live map itself, so later changes show through any reference they
 * keep.
 */
package com.jalnoren.managers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.interfaces.ExtraAnalysisListener
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.manager.NetChangeManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.jalnoren.utils.NetUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * @desc: 崩溃信息中增加额外信息
 */
object CrashExtraInfoManager : NetChangeManager.NetWorkChangeListener {
    private const val TAG: String = "CrashExtraInfoManager"

    /**
     * Value getBattery reports until a battery reading succeeds.
     */
    private const val DEFAULT_BATTERY: Int = -1

    private const val KEY_NETWORK: String = "network"

    /**
     * Last computed battery percentage; a failed read leaves the previous value (or -1) in place.
     */
    private var battery: Int = DEFAULT_BATTERY
    const val KEY_PACKNAME: String = "PackName"
    const val KEY_APP_STATE: String = "appState"
    const val KEY_APP_PREVIOUS_STATE: String = "appPreviousState"
    const val KEY_BATTERY: String = "battery"
    const val KEY_ACTIVITY: String = "activity"

    /**
     * 电池监听
     */
    private var batteryObserver: Subscription? = null

    /**
     * 额外崩溃信息
     */
    private val extraInfo: MutableMap<String, String> =
        ConcurrentHashMap<String, String>()

    /**
     * 崩溃参数变化回调
     */
    private val listeners: CopyOnWriteArrayList<ExtraAnalysisListener> = CopyOnWriteArrayList<ExtraAnalysisListener>()

    /**
     * Runs once, on first use of the object; if any step throws, the later steps in the block are
     * skipped and the error is only printed.
     */
    init {
        try {
            NetChangeManager.getInstance().addListener(this)
            val type: String = NetUtil.getNetworkType()
            setExtraInfo(KEY_NETWORK, type)
            setExtraInfo(KEY_BATTERY, getBatteryLevel().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getBattery(): Int {
        return battery
    }

    fun setBattery(battery: Int) {
        CrashExtraInfoManager.battery = battery
    }

    /**
     * Synchronized with removeListener and onListener. A new listener is refreshed with the
     * current map before it is added, so it sees the existing state even if nothing changes
     * afterwards; a listener already present is neither refreshed nor added twice.
     */
    @Synchronized
    fun addListener(listener: ExtraAnalysisListener) {
        if (listeners.contains(listener)) {
            return
        }
        listener.onRefresh(getExtraInfo())
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: ExtraAnalysisListener) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * An empty key or value is ignored, so an entry can't be cleared this way. Example: if
     * appState is "foreground" and "background" is set, then "foreground" is first copied to
     * appPreviousState.
     */
    fun setExtraInfo(key: String, value: String) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return
        }

        // 如果设置当前状态前，先保存之前的状态
        if (TextUtils.equals(KEY_APP_STATE, key)) {
            val previousState: String? = extraInfo.get(key)
            if (previousState != null) {
                extraInfo.put(KEY_APP_PREVIOUS_STATE, previousState)
            }
        }

        extraInfo.put(key, value)
        onListener()
    }

    /**
     * Unlike setExtraInfo, this does no empty check and keeps no previous app state; any exception
     * is swallowed, so listeners are not notified.
     */
    fun setExtraInfos(extraInfos: Map<String, String>) {
        if (extraInfos.isEmpty()) {
            return
        }
        try {
            extraInfo.putAll(extraInfos)
            onListener()
        } catch (e: Exception) {
        }
    }

    /**
     * 非主进程从CrashExtraInfoHelper同步应用状态
     */
    fun refreshAppState() {
        // Only secondary processes copy the state; the main process keeps whatever was set
        // locally.
        if (BBHelper.isMainProcess()) {
            return
        }
        try {
            val state = CrashExtraInfoHelper.getExtraInfo()[KEY_APP_STATE] as String?
            if (state != null) {
                setExtraInfo(KEY_APP_STATE, state)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The live map is returned; changes made through it skip listener notification.
     */
    fun getExtraInfo(): MutableMap<String, String> {
        return extraInfo
    }

    /**
     * 通知所有监听者额外信息已更新
     */
    @Synchronized
    private fun onListener() {
        // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during the
        // loop don't affect this pass.
        for (listener in listeners) {
            listener.onRefresh(getExtraInfo())
        }
        LogUtil.e(TAG, "应用异常附带信息: " + getExtraInfo())
    }

    override fun onNetChange(context: Context?, intent: Intent?, netMobile: Int) {
        var type: String = NetUtil.getNetworkType()
        setExtraInfo(KEY_NETWORK, type)
    }

    fun onAppBackground() {
        unregisterBatteryRefreshTimer()
    }

    fun onAppForeground() {
        registerBatteryRefreshTimer()
    }

    /**
     * The null check keeps a single timer; the first tick comes after one minute, not at once, and
     * ticks arriving while one is still being handled are dropped.
     */
    private fun registerBatteryRefreshTimer() {
        if (batteryObserver == null) {
            batteryObserver = Observable
                .interval(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.newThread())
                .onBackpressureDrop()
                .subscribe(object : Observer<Long> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    // 每分钟刷新一次电量
                    override fun onNext(t: Long) {
                        onBatteryLevelRefresh(getBatteryLevel().toString())
                    }
                })
        }
    }

    /**
     * Resetting to null lets the next registerBatteryRefreshTimer call start a fresh subscription.
     */
    private fun unregisterBatteryRefreshTimer() {
        if (batteryObserver != null) {
            if (batteryObserver != null) {
                batteryObserver!!.unsubscribe()
            }
            batteryObserver = null
        }
    }

    internal fun onBatteryLevelRefresh(back: String) {
        setExtraInfo(KEY_BATTERY, back)
    }

    /**
     * A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
     * anything. Example: level 2, scale 3 gives 66, because the fraction is truncated toward zero.
     */
    internal fun getBatteryLevel(): Int {
        try {
            val batteryStatus = App.get()
                .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (batteryStatus != null) {
                val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                battery = ((level.toDouble() / scale.toDouble()) * 100).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return battery
    }
}
