/*
 * Bridges a Play Core task to a suspended coroutine: the listener resumes the continuation it was
 * built with, passing the task's result on success or its exception on failure.
 */
package com.jalnoren.plugin.rate.manager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把 Play Core requestReviewFlow 的结果转给 Continuation 的一次性 OnCompleteListener；
 * 无异常信息的失败以 `IllegalStateException("Unknown error")` 结束。
 */
internal class ReviewCompleteListener(
    private val continuation: Continuation<ReviewInfo>
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            continuation.resume(task.result!!)
            // Returning here keeps the continuation from being resumed a second time.
            return
        }
        continuation.resumeWithException(task.exception ?: IllegalStateException("Unknown error"))
    }
}
