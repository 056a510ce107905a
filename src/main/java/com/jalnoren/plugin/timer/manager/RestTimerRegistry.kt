/*
 * Alternates two persisted TimerManager tasks to enforce a daily usage limit. The use timer counts
 * foreground time on allowed pages; when it reaches the daily use time, it hands over to the rest
 * timer and opens the rest page. The rest timer counts, also in the background, while RestPao
 * reports resting. At its end it hands back, fires onTimeUp and clears the listener.
 */
package com.jalnoren.plugin.timer.manager

import com.jalnoren.app.App
import com.jalnoren.listeners.RestListener
import com.jalnoren.managers.RestTimeHelper
import com.jalnoren.plugins.pao.RestPao
import com.jalnoren.utils.ActivityPageUtil
import com.jalnoren.utils.IntegerUtil

/**
 * Description: Rest / Use timer registry.
 *
 * Owns the two persistent timer singletons (`useTimer`, `restTimer`).
 * Callbacks talk to a `RestListener`.
 *
 */
object RestTimerRegistry {

    /**
     * The stored rest time is in minutes and is converted to seconds, with 5 passed as str2Int's
     * default; for example, "10" gives 600.
     */
    val restDurationSeconds: Int
        get() = IntegerUtil.str2Int(
            RestTimeHelper.getDailyRestTime(),
            5
        ) * 60


    // 持久化每天的使用时间累计，当天的时间累计够了，跳转到休息页
    private val useTimer: TimerManager.TimerTask2 = object : TimerManager.TimerTask2() {
        override val key: String
            get() = "USE_TIMER"

        override val isEnabled: Boolean
            get() = RestTimeHelper.isRestOn() && isInAllowedPage()

        override fun countsInBackground(): Boolean {
            return false
        }

        // Priority 1 against the rest timer's 0 means that when both are registered, TimerManager
        // ticks only the rest timer.
        override val priority: Int
            get() = 1

        // Being away longer than one rest period starts the use count over from zero.
        override val maxIdleSeconds: Int
            get() = restDurationSeconds

        override val durationSeconds: Int
            get() = IntegerUtil.str2Int(RestTimeHelper.getDailyUseTime(), 20) * 60

        // The rest timer is registered before this task is removed, so the task list never becomes
        // empty and removeTask does not stop the interval.
        override fun onFinish(): Boolean {
            restTimer.reset()
            TimerManager.registerTask(restTimer)
            TimerManager.removeTask(this, false)
            RestPao.openRestPage()
            return true
        }

    }

    // 持久化的休息时间的累计
    private val restTimer: TimerManager.TimerTask2 = object : TimerManager.TimerTask2() {
        override val key: String
            get() = "REST_TIMER"

        override val isEnabled: Boolean
            get() = RestPao.isResting()

        override fun countsInBackground(): Boolean {
            return true
        }

        override val priority: Int
            get() = 0

        override val maxIdleSeconds: Int
            get() = TimerManager.NONE

        override val durationSeconds: Int
            get() = restDurationSeconds

        // Each tick sends the remaining seconds; for example, duration 300 and elapsed 120 sends
        // 180. When resting has stopped, the task completes at once instead of waiting out the
        // duration.
        override fun onTick() {
            super.onTick()
            if (isEnabled) {
                listener?.onRefreshTimer(durationSeconds - elapsedSeconds)
            } else {
                finishNow()
            }
        }

        override fun onFinish(): Boolean {
            useTimer.reset()
            if (RestTimeHelper.isRestOn()) {
                TimerManager.registerTask(useTimer)
            }
            TimerManager.removeTask(this, false)
            listener?.onTimeUp()
            listener = null
            return true
        }


    }


    private var listener: RestListener? = null

    fun setRestListener(listener: RestListener?) {
        this.listener = listener
    }


    /**
     * addTask returns true only when saved rest progress is partway done, so an interrupted rest
     * resumes on the rest page. Otherwise the use timer is registered.
     */
    fun onRestEnabled() {
        if (RestTimeHelper.isRestOn()) {
            if (TimerManager.addTask(restTimer)) {
                RestPao.openRestPage()
                TimerManager.removeTask(useTimer, true)
            } else {
                TimerManager.registerTask(useTimer)
            }
        } else {
            TimerManager.removeTask(useTimer, true)
        }

    }

    fun resetUseTimer() {
        useTimer.reset()
    }

    fun isInAllowedPage(): Boolean {
        val curAct = App.get().curAct
        return ActivityPageUtil.isGameAct(curAct)
                || ActivityPageUtil.isMainAct(curAct)
                || ActivityPageUtil.isVideoAct(curAct)
    }

    fun finishUseTimer(){
        useTimer.finishNow()
    }
    fun resetAll(){
        TimerManager.clearTasks()
        listener = null
    }



}
