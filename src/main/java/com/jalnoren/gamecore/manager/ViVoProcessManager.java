/*
 * Singleton that exits the app after it has stayed in the background long enough on devices where
 * needThis holds. onStop starts an Rx interval counter once the app is no longer in the foreground
 * and keeps its subscription. onStart goes through IPCIntercept's around advice into onStartImpl,
 * which unsubscribes it and clears the observable. The debug flag switches the interval from
 * minutes to seconds and turns the logic on for any device.
 */
package com.jalnoren.gamecore.manager;

import android.os.Build;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseObserver;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.Subscription;

/**
 * 描述：进程管理
 */
public class ViVoProcessManager {

    private static JoinPoint.StaticPart onStartPart;

    static {
        initJoinPoints();
    }

    private static volatile ViVoProcessManager instance = null;

    private Subscription subscription;

    /**
     * Tick count for the exit: interval emits 0 after one period, then 1, 2, …, so aLong reaches
     * 120 on the 121st tick, about 121 minutes normally or 121 seconds with debug.
     */
    private static final long TIME_MAX = 60 * 2;
    private boolean debug;

    private static void initJoinPoints() {
        Factory factory = new Factory("ViVoProcessManager.java", ViVoProcessManager.class);
        onStartPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStart", "com.jalnoren.gamecore.manager.ViVoProcessManager", "", "", "",
                        "void"), 64);
    }


    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ViVoProcessManager get() {
        if (instance == null) {
            synchronized (ViVoProcessManager.class) {
                if (instance == null) {
                    instance = new ViVoProcessManager();
                }
            }
        }
        return instance;
    }


    public void onStop() {
        if (!needThis()) {//针对Vivo的解决方案
            return;
        }
        //Vivo中检测到应用切后台
        if (!ApkUtil.isAppOnForeground(App.get())) {
            LogUtil.e("ViVoProcessManager", "应用切到后台");
            countDown = Observable.interval(1, debug ? TimeUnit.SECONDS : TimeUnit.MINUTES);
            subscription = countDown.subscribe(new BaseObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    LogUtil.e("ViVoProcessManager", "在后台的时候为：" + aLong + " 分钟");
                    if (aLong >= TIME_MAX) {
                        App.get().exit();
                    }
                }
            });
        }
    }

    /**
     * Reached only through OnStartClosure when the advice proceeds; cancelling the subscription
     * stops the pending exit once the app is back in front.
     */
    static final void onStartImpl(ViVoProcessManager manager, JoinPoint point) {
        if (!manager.needThis()) {//针对Vivo的解决方案
            return;
        }
        //Vivo中检测到应用切到前台
        try {
            LogUtil.e("ViVoProcessManager", "应用回到前台");
            if (manager.subscription != null && !manager.subscription.isUnsubscribed()) {
                manager.subscription.unsubscribe();
                manager.subscription = null;
                LogUtil.e("ViVoProcessManager", "取消倒计时订阅");
            }
            if (manager.countDown != null) {
                manager.countDown = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @IPCAnnotation
    public void onStart() {
        try {
            // 经 IPC 拦截后再执行实际逻辑
            JoinPoint point = Factory.makeJP(onStartPart, this, this);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {this, point};
            intercept.around(new ViVoProcessManager$OnStartClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private Observable<Long> countDown;

    private boolean needThis() {
        if (debug)
            return true;
        // Outside debug, only vivo devices on API 29 are handled.
        return DeviceUtil.isVivo() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public boolean isDebug() {
        if (!App.get().debug) {
            return false;
        }
        return debug;
    }

    /**
     * Debug can be enabled only in a debug app build; otherwise it is forced to false.
     */
    public void setDebug(boolean debug) {
        if (!App.get().debug) {
            this.debug = false;
            return;
        }
        this.debug = debug;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
