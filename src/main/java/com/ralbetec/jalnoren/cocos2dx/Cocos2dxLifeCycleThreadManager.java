/*
 * Runs lifecycle work either inline on the caller or on one shared HandlerThread, chosen per call
 * by BBCocos2dxHelper.lifeCycleOnUIThread. The singleton starts the thread when it is constructed,
 * and each threaded post first replaces the thread if it has died. Exceptions from the work or
 * from scheduling are printed and swallowed.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 创建一个单独的线程，用于执行生命周期函数
 */
public class Cocos2dxLifeCycleThreadManager {
    private static Cocos2dxLifeCycleThreadManager INSTANCE = new Cocos2dxLifeCycleThreadManager();


    public static Cocos2dxLifeCycleThreadManager getInstance() {
        return INSTANCE;
    }

    //标识一个线程名，注意在同一个App中不要重复
    protected String getThreadTag() {
        return "Cocos2dxLifeCycleThread";
    }

    private HandlerThread handlerThread;
    private Handler handler;

    public Cocos2dxLifeCycleThreadManager() {
        try {
            ensureThreadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureThreadState() {
        // The alive check skips locking on the common path; the check repeats under the class lock
        // so that concurrent callers create only one new thread and handler.
        if (handlerThread != null && handlerThread.isAlive()) {
            return;
        }
        synchronized (Cocos2dxLifeCycleThreadManager.class) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread(getThreadTag());
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    public void post(final Runnable runnable) {
        try {
            if (BBCocos2dxHelper.lifeCycleOnUIThread()) {
                runnable.run();
                return;
            }
            ensureThreadState();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Catching here keeps a failing task from escaping into the handler
                        // thread's loop, so later tasks still run.
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
