/*
 * Runs a timer on the main looper. start schedules a repeating tick that reports elapsed time
 * about once a second and ends with onFinish. Progress comes from elapsedRealtime rather than from
 * counting ticks, so late posts do not pile up into drift. destory cancels pending ticks and drops
 * the listener.
 */
package com.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程倒计时：每秒回调一次进度，到时回调 onFinish
 */
public class CountTimeHelp {
    private static final long INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalTime;
    private OnCountListener listener;
    private long startTime;
    private long number;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Progress is capped at totalTime. With totalTime 2500, ticks fire near 1000 and 2000
            // and then near 2500, because the last delay is min(1000, 500); the final call has
            // number 3 and rate 1.
            long progress = Math.min(SystemClock.elapsedRealtime() - startTime, totalTime);
            number++;
            if (listener != null) {
                // A zero total reports rate 1 so no division by zero happens.
                listener.onCount(totalTime, number, progress, totalTime == 0 ? 1f : progress / (float) totalTime);
            }
            if (progress >= totalTime) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                handler.postDelayed(this, Math.min(INTERVAL, totalTime - progress));
            }
        }
    };

    private CountTimeHelp(long totalTime) {
        this.totalTime = totalTime;
    }

    public static CountTimeHelp newCountDownHelp(long totalTime) {
        return new CountTimeHelp(totalTime);
    }

    public CountTimeHelp setOnCountListener(OnCountListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        running = true;
        number = 0;
        startTime = SystemClock.elapsedRealtime();
        // Removing an already scheduled tick lets start be called again as a restart without
        // doubling the callbacks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.min(INTERVAL, totalTime));
    }

    /**
     * 停止计时并释放监听
     */
    public void destory() {
        running = false;
        handler.removeCallbacks(tick);
        listener = null;
    }

    public interface OnCountListener {
        /**
         * @param total    总时长（毫秒）
         * @param number   第几次回调
         * @param progress 已过时长（毫秒）
         * @param rate     已过比例 0~1
         */
        void onCount(long total, long number, long progress, float rate);

        void onFinish();
    }
}
