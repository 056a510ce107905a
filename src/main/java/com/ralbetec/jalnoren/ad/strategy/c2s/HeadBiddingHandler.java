/*
 * Coordinates one header-bidding round: it wraps a C2SHeadBiddingHandler when hbList is non-empty,
 * collects succeeded and failed ad units into batches and passes them to an IHeadBiddingCallback.
 * Two timers share one duration from getWaitingToRequestTime: waitingTimer sets mIsWaitingTimerUp
 * and flushes what has built up, after which results are forwarded as they arrive, while mTimer
 * marks the overall deadline and makes the C2S handler time out. When the C2S handler reports
 * finished, checkToNotifyFinished cancels both timers, flushes what is left, sends onFinished and
 * drops the callback. Everything starts from startHeadBiddingRequest.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * describe：HB请求模块
 */
public class HeadBiddingHandler {

    public static final String TAG = "HeadBiddingHandler";
    /**
     * Static, so the assignment in startHeadBiddingRequest changes it for every instance.
     */
    private static long HBBidMaxTime = 5000;// 最大竞价时间

    private Timer mTimer;
    private boolean mIsTimerUp;// 定时器是否结束：整体的请求超时
    private boolean mIsWaitingTimerUp;// 等待时间是否结束：成功累积然后等超时结束后，一起返回成功，失败也超时结束后返回
    private String mRequestId;
    /**
     * Zero or negative falls back to 5000 ms in getWaitingToRequestTime.
     */
    private long mHBWaitingToReqeustTime;// 等待时间：在这个时间内，收到的返回，会累积，然后超时后，发起成功/失败

    private List<AdPlacement.AdUnit> processSuccessList = Collections.synchronizedList(new ArrayList<>());
    private List<AdPlacement.AdUnit> processFailedList = Collections.synchronizedList(new ArrayList<>());
    private C2SHeadBiddingHandler mATC2SHeadBiddingHandler;
    private Timer waitingTimer;
    /**
     * True from the start when hbList is null or empty, otherwise set when the C2S handler reports
     * finished.
     */
    private boolean isC2SFinish;

    private IHeadBiddingCallback mResultCallback;

    public HeadBiddingHandler(HeadBiddingRequest request) {
        mRequestId = request.requestId;
        mHBWaitingToReqeustTime = request.hbWaitingToReqeustTime;
        List<AdPlacement.AdUnit> hbList = request.hbList;
        if (hbList != null && hbList.size() > 0) {
            mATC2SHeadBiddingHandler = new C2SHeadBiddingHandler(request);
        } else {
            isC2SFinish = true;
        }
    }

    /**
     * 通知累积的成功/失败结果
     */
    private void callbackResult() {
        // Copies both buffers and clears them under the lock, so each unit is reported exactly
        // once; it returns early when both are empty. Successes are sorted by the ad unit's
        // natural ordering before onSuccess.
        synchronized (this) {
            int successSize = processSuccessList.size();
            int failedSize = processFailedList.size();
            if (successSize <= 0 && failedSize <= 0) {
                return;
            }
            List<AdPlacement.AdUnit> successList = new ArrayList<>();
            List<AdPlacement.AdUnit> failedList = new ArrayList<>();
            synchronized (this) {
                if (successSize > 0) {
                    successList.addAll(processSuccessList);
                    processSuccessList.clear();
                }
                if (failedSize > 0) {
                    failedList.addAll(processFailedList);
                    processFailedList.clear();
                }
            }

            if (mResultCallback != null) {
                if (successList.size() > 0) {

                    // 排序
                    Collections.sort(successList);
                    mResultCallback.onSuccess(mRequestId, successList);
                }
                if (failedList.size() > 0) {
                    mResultCallback.onFailed(mRequestId, failedList);
                }
            }
        }
    }

    private void checkToNotifyFinished() {
        // Timers are cancelled before the final flush so neither can fire afterwards, and release
        // runs last so later calls find no callback.
        if (isC2SFinish) {
            if (waitingTimer != null) {
                waitingTimer.cancel();
                waitingTimer = null;
            }
            cancelTimer();//取消最大竞价时间
            callbackResult();
            if (mResultCallback != null) {
                mResultCallback.onFinished(mRequestId);
            }
            release();
        }
    }

    /**
     * 返回等待时间毫秒数
     */
    private long getWaitingToRequestTime() {
        // For example 0 gives 5000 ms and 3000 gives 3000 ms.
        return mHBWaitingToReqeustTime <= 0 ? 5000L : mHBWaitingToReqeustTime;
    }

    /**
     * 处理成功/失败
     */
    private void handleResult(boolean isSuccess, List<AdPlacement.AdUnit> list, boolean isTimerUp) {
        // Before the waiting timer fires, results only accumulate; after it, each result is
        // flushed at once.
        synchronized (this) {
            if (isSuccess) {
                processSuccessList.addAll(list);
            } else {
                processFailedList.addAll(list);
            }
        }
        if (mIsWaitingTimerUp || isTimerUp) {
            callbackResult();
        }

    }

    private void release() {
        if (mATC2SHeadBiddingHandler != null) {
            mATC2SHeadBiddingHandler = null;
        }
        mResultCallback = null;
    }

    private void startWaitingTimer() {
        waitingTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mIsWaitingTimerUp = true;
                callbackResult();
            }
        };
        waitingTimer.schedule(timerTask, getWaitingToRequestTime());
    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 是否最大竞价时间已经结束 ，毫秒
     *
     * @return boolean
     */
    protected boolean isTimerUp() {
        return mIsTimerUp;
    }

    /**
     * 最大竞价时间已经结束
     */
    protected void onTimerUp() {
        // Skipped when the C2S round already finished or the handler was released.
        if (!isC2SFinish && mATC2SHeadBiddingHandler != null) {
            mATC2SHeadBiddingHandler.onTimeout();
        }
    }

    /**
     * 开启HB请求
     */
    public void startHeadBiddingRequest(IHeadBiddingCallback callback) {
        // The callback is stored before the timers and bids start, so early results have somewhere
        // to go.
        mResultCallback = callback;
        // 启动定时器,实现等待多少毫秒，回调之前的累积成功
        startWaitingTimer();

        HBBidMaxTime = getWaitingToRequestTime();//保持和上述需要等待的时间一致
        startTimer(getWaitingToRequestTime());
        if (mATC2SHeadBiddingHandler != null) {
            mATC2SHeadBiddingHandler.startBidRequest(new BiddingCallback() {
                @Override
                public void onBiddingSuccess(List<AdPlacement.AdUnit> successUnit) {
                    handleResult(true, successUnit, false);
                }

                @Override
                public void onBiddingFailed(List<AdPlacement.AdUnit> failUnit) {
                    handleResult(false, failUnit, false);
                }

                @Override
                public void onBiddingFinished() {
                    isC2SFinish = true;
                    checkToNotifyFinished();
                }
            });
        } else {
            // With no units the round finishes at once: nothing to flush, just onFinished and
            // release.
            checkToNotifyFinished();
        }
    }

    /**
     * 未结束前的定时器，仅用于处理HB请求的结束标记
     */
    protected void startTimer(long timeout) {

        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (this) {
                    // The mIsTimerUp check lets the timeout path run at most once; the
                    // synchronized block here locks the TimerTask, not this handler.
                    if (!mIsTimerUp) {
                        // 定时器超时
                        mIsTimerUp = true;
                        // 最大时间到达
                        onTimerUp();
                    }
                }
            }
        };
        mTimer.schedule(task, timeout);
    }
}
