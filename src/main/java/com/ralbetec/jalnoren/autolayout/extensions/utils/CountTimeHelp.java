/*
 * One Runnable re-posts itself on the main-thread Handler and computes the time left from a fixed
 * end time on the elapsed-realtime clock. start resets and re-arms it, while stop clears the
 * running flag and removes pending ticks, so a stopped countdown does not reach onFinish.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main thread: onCount every second with the time left (ms, and split into hours,
 * minutes and seconds), then onFinish once.
 */
public class CountTimeHelp {
    private static final long INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalTime;
    private long endTime;
    private boolean running;
    private OnCountListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The remainder is measured against the end time on each tick rather than by
            // subtracting INTERVAL, so a late message still reports the true time left.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            count(left);
            // The last delay shrinks to what remains: with 2,400 ms left, ticks are posted after
            // 1,000, 1,000 and then 400 ms, and the tick after that calls onFinish.
            handler.postDelayed(this, Math.min(INTERVAL, left));
        }
    };

    private CountTimeHelp(long totalTime) {
        this.totalTime = totalTime;
    }

    /** A countdown of the given milliseconds; start() starts it. */
    public static CountTimeHelp newCountDownHelp(long totalTime) {
        return new CountTimeHelp(totalTime);
    }

    public CountTimeHelp setOnCountListener(OnCountListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        // Stopping first drops any tick already queued, so a restart never runs two chains at
        // once.
        stop();
        running = true;
        endTime = SystemClock.elapsedRealtime() + totalTime;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void count(long left) {
        if (listener != null) {
            // For 3,725,500 ms left the result is hour 1, minute 2 and second 5.5, and seconds
            // keep their fraction.
            long hour = left / 3_600_000L;
            long minute = left % 3_600_000L / 60_000L;
            float second = left % 60_000L / 1000f;
            listener.onCount(left, hour, minute, second);
        }
    }

    public interface OnCountListener {
        void onCount(long time, long hour, long minute, float second);

        void onFinish();
    }
}
