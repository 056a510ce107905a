/*
 * Routes the ad SDK's jobs either to the main thread or to one shared background HandlerThread
 * that is created on first use. A delayed job can be cancelled on whichever handler it went to.
 */
package com.ralbetec.jalnoren.ad.core.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;

/**
 * Threads of the ad SDK: the UI thread, and one worker thread for the engine's timers and
 * bookkeeping. With AdConfig.setDisableThreadHandler(true) the worker jobs run on the UI thread.
 */
public final class ThreadHelper {

    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static Handler sWork;

    private ThreadHelper() {
    }

    /**
     * Synchronized so two first calls cannot start two threads. The config is read on every call,
     * so jobs posted while the flag is set go to the UI handler and later ones may go to the
     * worker.
     */
    private static synchronized Handler work() {
        AdConfig config = JalnoRenAd.getInstance().getAdConfig();
        if (config != null && config.isDisableThreadHandler()) {
            return UI;
        }
        if (sWork == null) {
            HandlerThread thread = new HandlerThread("jalnoren-ad-work");
            thread.start();
            sWork = new Handler(thread.getLooper());
        }
        return sWork;
    }

    public static void postUiThread(Runnable runnable) {
        // On the main thread the job runs at once, before this method returns, rather than after
        // jobs already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }

    public static void postWorkThread(Runnable runnable) {
        work().post(runnable);
    }

    public static void postWorkThread(Runnable runnable, long delayMs) {
        work().postDelayed(runnable, delayMs);
    }

    public static void postWorkHandleThread(Runnable runnable, long delayMs) {
        work().postDelayed(runnable, delayMs);
    }

    public static void removeWorkHandleThread(Runnable runnable) {
        // Removed from both handlers because the flag could have sent the job to either. The null
        // check keeps a cancel from starting the worker thread.
        UI.removeCallbacks(runnable);
        if (sWork != null) {
            sWork.removeCallbacks(runnable);
        }
    }
}
