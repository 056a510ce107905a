/*
 * Drives two flows: posting user feedback to the account server through an RxJava request observed
 * by FeedbackObserver, and showing the Play in-app review dialog. The review path runs in a
 * coroutine that awaits requestReviewFlow through ReviewCompleteListener, then lets the launch
 * task finish in onReviewFlowComplete, which turns it into a code/message result. Both paths end
 * by sending JSON through GameCallbackHelper.sendCallback.
 */
package com.jalnoren.plugin.rate.manager

import android.app.Activity

import com.jalnoren.app.App
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.rate.feedback.FeedbackApiHolder
import com.jalnoren.plugin.rate.game.GameCallbackHelper
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.deviceutils.DeviceUtil
import com.jalnoren.utils.downloadutils.ApiManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.suspendCoroutine

/**
 * 应用内评价工具集，使用 Kotlin 协程覆盖 Play Core 回调流程。
 */
class InAppReviewHelper {

    private fun getFeedbackUrl(): String = ApiManager.getAccountUrl("V2/Feedback/add")

    /**
     * 提交用户反馈。
     */
    fun submitFeedback(feedbackContent: String, actionType: String?, callbackName: String?) {
        // A fresh observer per submission ties each result to its own action type and callback
        // name.
        postFeedback(feedbackContent, FeedbackObserver(actionType, callbackName))
    }

    /**
     * 发起应用内评价。
     */
    fun requestReview(activity: Activity, onComplete: (() -> Unit)?) {
        // With a null callback name, sendCallback only logs the result and dispatches nothing, so
        // onComplete is the caller's only signal that the flow ended.
        launchReviewFlow(null, null, activity, onComplete)
    }

    /**
     * 请求系统评价弹窗并回传结果。
     */
    fun requestReviewWithCallback(actionType: String?, callbackName: String?, activity: Activity) {
        launchReviewFlow(actionType, callbackName, activity, null)
    }

    /**
     * 启动评价流程：先获取 [ReviewInfo]，再 launch 弹窗。
     *
     * 成功 → `200 + "success"`；
     * 用户取消（[Task.isCanceled]）→ `406 + "cancel"`；
     * 其他失败 → `500 + exception.message`。所有结果均通过
     * [GameCallbackHelper.sendCallback] 回传，并调用 [onComplete]。
     */
    fun launchReviewFlow(actionType: String?, callbackName: String?, activity: Activity, onComplete: (() -> Unit)?) {
        // Each call makes a new scope on the Default dispatcher and keeps no reference to it, so
        // the flow cannot be cancelled from here.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val reviewManager = ReviewManagerFactory.create(activity)
                // Suspends until requestReviewFlow completes; a failed task resumes with its
                // exception, which the catch below reports as 500.
                val reviewInfo = awaitTaskResult(reviewManager.requestReviewFlow())
                // Failure of the launch task itself goes to the listener as a result, not to this
                // catch.
                reviewManager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener { onReviewFlowComplete(onComplete, actionType, callbackName, it) }
            } catch (e: Exception) {
                // Here the result is sent before onComplete runs, whereas onReviewFlowComplete
                // invokes onComplete first.
                GameCallbackHelper.sendCallback(actionType, callbackName, GameCallbackHelper.buildResultJson("500", e.message))
                onComplete?.invoke()
            }
        }
    }

    /**
     * 把 Play Core [Task] 转为可挂起结果。
     */
    private suspend fun awaitTaskResult(task: Task<ReviewInfo>): ReviewInfo = suspendCoroutine { cont ->
        task.addOnCompleteListener(ReviewCompleteListener(cont))
    }

    /**
     * launchReviewFlow 完成后的统一回调：把 Task 成功/取消/失败 转为结果 JSON，
     * 转发到 [GameCallbackHelper]；同时调用 [onComplete]。
     * - 成功用 200 + "success"；
     * - 用户取消用 406 + "cancel"；
     * - 失败用 500 + 异常 message。
     */
    private fun onReviewFlowComplete(
        onComplete: (() -> Unit)?,
        actionType: String?,
        callbackName: String?,
        it: Task<*>
    ) {
        // A cancelled task is not successful, so it reaches the 406 branch; any other failure
        // gives 500 with the exception text, and a null text drops the message key.
        val res = if (it.isSuccessful) {
            GameCallbackHelper.buildResultJson("200", "success")
        } else if (it.isCanceled) {
            GameCallbackHelper.buildResultJson("406", "cancel")
        } else {
            GameCallbackHelper.buildResultJson("500", it.exception?.message)
        }
        onComplete?.invoke()
        GameCallbackHelper.sendCallback(actionType, callbackName, res)
    }

    /**
     * 提交反馈到服务端，结果交给 [callBack]。
     */
    fun postFeedback(feedback: String, callBack: BBResponseObserver<BaseRespBean<*>>) {
        // Device and app details are read on the calling thread; subscribeOn below moves only the
        // request to the IO scheduler, and with no observeOn the results reach callBack on the
        // emitting thread.
        val openudid = DeviceUtil.getDeviceId(App.get())
        val model = UIUtil.getDeviceModel()
        val osn = UIUtil.getDeviceOperationVersion()
        val versionName = App.get().versionName
        val appName = ApkUtil.getAppName()
        // Arguments are positional and must follow submitFeedback's parameter order. The last one
        // comes from NetUtil.getTenDigitsTime().
        FeedbackApiHolder.getInstance().submitFeedback(
            getFeedbackUrl(),
            openudid,
            "",
            model,
            "",
            "9",
            feedback,
            appName,
            versionName,
            osn,
            NetUtil.getTenDigitsTime()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(callBack)
    }
}
