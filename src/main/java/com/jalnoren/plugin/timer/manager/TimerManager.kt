/*
 * Runs a one-second RxJava interval on a background thread, and on each tick advances only one
 * registered task: the one with the lowest priority value. Ticks are dispatched only while
 * nestingDepth is positive; onPageEnter and onPageExit raise and lower it. On the first entry and
 * the last exit, the chosen task restores or saves its elapsed seconds and a start timestamp in
 * SpUtil. Tasks are keyed by key, so a second task with an existing key is ignored.
 */
package com.jalnoren.plugin.timer.manager

import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Description:定时器任务管理器
 */
object TimerManager {
    const val NONE = -1
    /**
     * Number of onPageEnter calls not yet matched by onPageExit; ticks are dispatched only while
     * it is above zero.
     */
    private var nestingDepth = 0 // 嵌套层级
    private val tasks = LinkedHashMap<String, TimerTask2>()
    private var timerSubscription: Subscription? = null
    /**
     * Makes TickSubscriber skip a tick that arrives while the previous dispatch is still running.
     */
    private var isTicking = false

    /**
     * 开始定时统计
     */
    @Synchronized
    private fun startTicking(): Boolean {
        if (tasks.isEmpty()) {
            return false
        }
        // Cancels any running interval before starting a new one, so repeated register calls
        // restart the one-second phase instead of stacking timers.
        if (timerSubscription != null && !timerSubscription!!.isUnsubscribed) {
            timerSubscription!!.unsubscribe()
        }
        timerSubscription = null
        timerSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .onBackpressureDrop()
            .subscribe(TickSubscriber())
        return true
    }

    private fun isNested(): Boolean {
        return nestingDepth > 0
    }

    /**
     * 是否可以分发定时
     */
    private fun canTick(): Boolean {
        return isNested() && tasks.isNotEmpty()
    }

    /**
     * 停止定时统计
     */
    @Synchronized
    private fun stopTicking() {
        if (timerSubscription != null) {
            timerSubscription!!.unsubscribe()
            timerSubscription = null
        }
    }

    @Synchronized
    private fun pollNextTask(): TimerTask2? {
        var nextTimerTask: TimerTask2? = null
        // NONE doubles as "nothing picked yet". The strict comparison keeps the earlier task on
        // equal priority, so insertion order breaks ties.
        var lowestLevel = NONE
        val invalidTasks = ArrayList<String>()
        for (task in tasks.values) {
            if (lowestLevel == NONE || lowestLevel > task.priority) {
                lowestLevel = task.priority
                nextTimerTask = task
            }
            if (task.isFinished) {
                invalidTasks.add(task.key)
            }
        }
        for (key in invalidTasks) {
            tasks.remove(key)
        }
        // With no tasks left the interval is cancelled; registerTask or addTask start it again.
        if (tasks.isEmpty()) {
            stopTicking()
        }
        return nextTimerTask
    }

    fun onPageEnter() {
        try {
            val isNested = isNested()
            incrementNesting()
            // Only the 0-to-1 transition restores the selected task and starts the interval;
            // nested entries just raise the count.
            if (!isNested && isNested()) {
                val currentTime = System.currentTimeMillis()
                val task = pollNextTask()
                task?.startTiming(currentTime)
                startTicking()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onPageExit() {
        try {
            val isNested = isNested()
            decrementNesting()
            // Only the final exit saves the selected task's elapsed seconds and the exit time. The
            // interval keeps running, but canTick stops dispatch.
            if (isNested && !isNested()) {
                val currentTime = System.currentTimeMillis()
                val task = pollNextTask()
                task?.stopTiming(currentTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Doesn't reset the finished flag or the current elapsed time of existing tasks
    @Synchronized
    fun clearTasks() {
        stopTicking()
        tasks.clear()
    }

    @Synchronized
    fun registerTask(task: TimerTask2) {
        // A task already present under this key is neither replaced nor restored again, but the
        // interval is restarted either way.
        if (!tasks.containsKey(task.key)) {
            tasks[task.key] = task
            // Restore elapsed time
            task.restoreElapsed(System.currentTimeMillis())
        }
        if (tasks.isNotEmpty()) {
            startTicking()
        }
    }

    @Synchronized
    fun addTask(task: TimerTask2): Boolean {
        var isRestoreElapsed = false
        if (!tasks.containsKey(task.key)) {
            // The task joins only when its saved progress is partway done (0 < elapsed <
            // duration). Otherwise it is reset and left out. The return value tells the caller
            // which happened, and it is false when the key is already present.
            isRestoreElapsed = task.restoreElapsed(System.currentTimeMillis())
            if (isRestoreElapsed) {
                tasks[task.key] = task
            } else task.reset()
        }
        if (tasks.isNotEmpty()) { // Ensure the timer is enabled if a task was added
            startTicking()
        }
        return isRestoreElapsed
    }

    @Synchronized
    fun removeTask(task: TimerTask2, saveTime: Boolean) {
        if (tasks.containsKey(task.key)) {
            tasks.remove(task.key)
            // saveProgress writes only the elapsed seconds, and nothing when they are zero.
            // Removing with false drops the in-memory progress.
            if (saveTime) {
                task.saveProgress()
            }
        }
        if (tasks.isEmpty()) {
            // Ensure the timer is disabled if all tasks are removed
            stopTicking()
        }
    }

    /********************************************* Manage Counting Time *********************************************/
    private fun incrementNesting() {
        nestingDepth = nestingDepth + 1
    }

    private fun decrementNesting() {
        nestingDepth = nestingDepth - 1
    }

    /********************************************* Timer *********************************************/
    private fun runNextTask() {
        try {
            val nextTask = pollNextTask()
            if (nextTask != null) {
                // onTick advances elapsed only while the task is enabled; checkCompleted then
                // calls onFinish once the duration is reached.
                nextTask.onTick()
                nextTask.checkCompleted()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract class TimerTask2 {
        /**
         * Set from onFinish's return value. Once true, checkCompleted and finishNow no longer call
         * onFinish, and pollNextTask prunes the task.
         */
        var isFinished = false
            private set
        var elapsedSeconds =
            0 // Elapsed time in seconds
            private set

        /**
         * Determine if timer task is enabled
         */
        abstract val isEnabled: Boolean

        /**
         * Timer task key
         */
        abstract val key: String

        /**
         * Time in seconds needed to complete the timer task
         */
        abstract val durationSeconds: Int

        /**
         * Returns true if the timer task allows background counting. Currently only REST_TIMER will do it
         */
        abstract fun countsInBackground(): Boolean

        /**
         * Action after completing timer task, return true if you want to mark as completed
         */
        abstract fun onFinish(): Boolean

        abstract val priority: Int

        /**
         * Returns the maximum time user can be in background before task should be reset, or -1 if doesn't apply
         */
        abstract val maxIdleSeconds: Int

        /**
         * Calls onFinish regardless of elapsed time or isEnabled, unlike checkCompleted.
         */
        fun finishNow() {
            if (!isFinished) {
                isFinished = onFinish()
                LogUtil.e("Timer", "立即完成计时: $key")
            }
        }

        /**
         * Also deletes both persisted keys, so a later restore starts from zero.
         */
        fun reset() {
            elapsedSeconds = 0
            isFinished = false
            SpUtil.getInstance().remove(getUseTimeKey())
            SpUtil.getInstance().remove(getStartTimeKey())
        }

        /**
         * Pause timer, save current progress and backup
         */
        fun stopTiming(curTime: Long) {
            // Storing the exit time lets restoreElapsed measure how long the app was away.
            SpUtil.getInstance().putLong(getStartTimeKey(), curTime)
            SpUtil.getInstance().putInt(getUseTimeKey(), elapsedSeconds)
            LogUtil.e("Timer", "停止计时: $key 当前时间: $elapsedSeconds")
        }

        /**
         * 开始计时
         *
         * @param curTime
         */
        fun startTiming(curTime: Long) {
            // Restores only when a start time has been saved, for example by stopTiming; otherwise
            // the in-memory count simply continues.
            if (SpUtil.getInstance().getLong(getStartTimeKey(), 0L) != 0L) restoreElapsed(curTime)
            LogUtil.e("Timer", "开始计时: $key 当前时间: $elapsedSeconds")
        }

        /**
         * 计时流程
         */
        open fun onTick() {
            if (isEnabled) elapsedSeconds++
            LogUtil.e("Timer", "计时: $key 当前计时: $elapsedSeconds")
        }

        /**
         * 获取已使用的时间，可理解为打开时计算当前的时间，包括后台时
         *
         * @param curTime
         * @return 是否仍在计时中
         */
        fun restoreElapsed(curTime: Long): Boolean {
            val startTime = SpUtil.getInstance().getLong(getStartTimeKey(), 0L)
            val useSecond = SpUtil.getInstance().getInt(getUseTimeKey(), 0)
            // Saved values are consumed here, so a second restore without a new save reads zeros
            // and sets elapsed to 0.
            SpUtil.getInstance().remove(getUseTimeKey())
            SpUtil.getInstance().remove(getStartTimeKey())
            // Example: start saved at 1,000,000 ms and now 1,090,000 ms gives 90 seconds away.
            // With maxIdle 300 and background counting on, a saved 100 becomes 190, while 400
            // seconds away would reset it to 0.
            val seconds = if (startTime == 0L) 0 else ((curTime - startTime) / 1000).toInt()
            //上次到本次如果超过时间，从头开始
            if (maxIdleSeconds != NONE && seconds > maxIdleSeconds) {
                elapsedSeconds = 0
            } else {
                if (!countsInBackground() || seconds <= 0) {
                    elapsedSeconds = useSecond
                } else {
                    elapsedSeconds = useSecond + seconds
                }
            }
            LogUtil.e(
                "Timer",
                "获取本地数据: $key 当前时间: $elapsedSeconds 上次退出时间: $useSecond 后台时间: $seconds "
            )
            // True means still in progress: some time has been counted but the duration has not
            // been reached.
            return elapsedSeconds > 0 && elapsedSeconds < durationSeconds
        }

        /**
         * 保存进度，可以理解为计时点
         */
        fun saveProgress() {
            if (elapsedSeconds > 0) {
                SpUtil.getInstance().putInt(getUseTimeKey(), elapsedSeconds)
            }
            LogUtil.e("Timer", "保存数据到本地: $key 当前时间: $elapsedSeconds")
        }

        /**
         * 判断计时是否完成
         */
        fun checkCompleted(): Boolean {
            // With a duration of 60, completion fires on the tick that reaches 60.
            val completed = durationSeconds <= elapsedSeconds
            // A task that has reached its duration while disabled stays unfinished and is checked
            // again on each tick until it is enabled.
            if (completed && !isFinished && isEnabled) {
                isFinished = onFinish()
                LogUtil.e("Timer", "完成计时: $key")
            }
            return completed
        }

        private fun getUseTimeKey(): String {
            // Persisted keys derive from key, so tasks sharing a key also share saved progress.
            return "${key}_USE_TIME"
        }

        private fun getStartTimeKey(): String {
            return "${key}_START_TIME"
        }

    }

    class TickSubscriber internal constructor() : Subscriber<Long>() {

        override fun onCompleted() {}

        override fun onError(e: Throwable) {}

        override fun onNext(tick: Long) {
            try {
                // Ticks arrive on a background thread and are ignored while no page is entered or
                // no tasks exist.
                if (!isTicking && canTick()) {
                    isTicking = true
                    runNextTask()
                    isTicking = false
                }
            } catch (e: Exception) {
                isTicking = false
                e.printStackTrace()
            }

        }
    }

}
