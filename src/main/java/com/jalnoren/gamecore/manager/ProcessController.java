/*
 * Drives the launch sequence splash → intro video → consent form → home page, keeping the step
 * reached in static mCurStep and marking completion in hasInit. getDebugSwitch and
 * setNeedRefreshDataFlag are routed through IPCIntercept's around advice. Each builds a join point
 * from the static parts made in initJoinPoints and wraps it in a closure, and its Impl body runs
 * only when the advice proceeds through that closure. The static block fills those parts before
 * any method can use them.
 */
package com.jalnoren.gamecore.manager;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.modules.impl.HomePageManager;
import com.jalnoren.listeners.CreateCacheFrameListener;
import com.jalnoren.plugins.pao.UmpPao;
import com.jalnoren.plugins.pao.VideoViewPao;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ProcessController {

    private static JoinPoint.StaticPart getDebugSwitchPart;
    private static JoinPoint.StaticPart setNeedRefreshDataFlagPart;
    private static long appOnBackgroundStartTime;

    static {
        initJoinPoints();
    }

    private static boolean hasInit = false;
    /**
     * Read directly by isDebug when the app's debug flag is off, and through the IPC-routed
     * getDebugSwitch when it is on.
     */
    public static boolean DebugSwitch = false;//操作切换debug
    /**
     * Starts at ACT_SPLASH; continueProcess only moves it forward, and only resetCurrentStep can
     * move it back.
     */
    private static int mCurStep = ProcessStep.ACT_SPLASH;//当前走到哪一步

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProcessStep {
        int ACT_SPLASH = 0;
        int ACT_VIDEO = 1;
        int ACT_GOOGLE_UMP = 2;
        int ACT_DONE = 10;
    }

    /**
     * Describes both public static methods by name and return type so Factory.makeJP can build a
     * join point on each call; both fields stay null until this runs.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ProcessController.java", ProcessController.class);
        getDebugSwitchPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getDebugSwitch", "com.jalnoren.gamecore.manager.ProcessController", "", "",
                        "", "boolean"), 51);
        setNeedRefreshDataFlagPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setNeedRefreshDataFlag", "com.jalnoren.gamecore.manager.ProcessController",
                        "", "", "", "void"), 56);
    }


    /**
     * 是不是初始化了。
     */
    private static boolean hasInit() {
        // Any process other than the main one counts as initialised, so hasDone sends it straight
        // to the home page.
        if (App.get().isMainProcess() == false) {
            return true;
        }
        return hasInit;
    }


    /**
     * 判断是否开启debug
     */
    public static boolean isDebug() {
        if (App.get().debug) {
            return getDebugSwitch();
        } else {
            return DebugSwitch;
        }
    }

    /**
     * 将布尔值回调给Application 进行控制
     */
    @IPCAnnotation
    public static boolean getDebugSwitch() {
        try {
            // 经 IPC 拦截后再执行实际逻辑
            JoinPoint point = Factory.makeJP(getDebugSwitchPart, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {point};
            // The real body is getDebugSwitchImpl, reached when IPCIntercept proceeds
            // through the closure. The Object result is unboxed back to boolean.
            return Conversions.booleanValue(intercept.around(new ProcessController$GetDebugSwitchClosure(state)
                    .linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean getDebugSwitchImpl(JoinPoint point) {
        return DebugSwitch;
    }

    /**
     * 外部 重新刷新数据时
     */
    @IPCAnnotation
    public static void setNeedRefreshDataFlag() {
        try {
            JoinPoint point = Factory.makeJP(setNeedRefreshDataFlagPart, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {point};
            intercept.around(new ProcessController$SetNeedRefreshDataFlagClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void setNeedRefreshDataFlagImpl(JoinPoint point) {
        AppGlobal.needRefreshData = true;
    }


    /**
     * Moving the step back, e.g. to ACT_SPLASH, makes continueProcess accept earlier steps again.
     */
    public static void resetCurrentStep(@ProcessStep int step) {
        mCurStep = step;
    }

    public static void continueProcess(@ProcessStep int step, Activity activity) {
        // Drops calls for a step already passed: with mCurStep at ACT_GOOGLE_UMP (2), a late
        // continueProcess(ACT_VIDEO) returns here. ACT_DONE has no case, so calls with it do
        // nothing.
        if (step < mCurStep) {
            return;
        }
        // Each case advances mCurStep before acting and recurses when its screen is skipped. Fresh
        // start with no video and no consent form: SPLASH sets 1 and recurses, VIDEO sets 2 and
        // recurses, UMP sets 10, marks hasInit and opens the home page.
        switch (step) {
            case ProcessStep.ACT_SPLASH:
                if (hasDone()) {
                    gotoMainActivity(activity);
                } else {
                    mCurStep = ProcessStep.ACT_VIDEO;

                    if (!gotoVideoActivity(activity)) {
                        continueProcess(mCurStep, activity);
                    }

                }

                break;
            case ProcessStep.ACT_VIDEO:
                mCurStep = ProcessStep.ACT_GOOGLE_UMP;
                // While the consent form is shown, the flow waits at step 2 until continueProcess
                // is called again with ACT_GOOGLE_UMP.
                if (UmpPao.canShowUmp()) {
                    UmpPao.showUmp();
                } else {
                    continueProcess(mCurStep, activity);
                }
                break;
            case ProcessStep.ACT_GOOGLE_UMP:
                mCurStep = ProcessStep.ACT_DONE;
                hasInit = true;
                gotoMainActivity(activity);
                break;
        }
    }

    public static boolean hasDone() {
        return hasInit();
    }

    /**
     * Returns false without scheduling anything when the video plugin is absent or activity is
     * null, which makes continueProcess skip to the next step. True means the delayed task below
     * performs the next advance.
     */
    public static boolean gotoVideoActivity(Activity activity) {
        if (!VideoViewPao.exits()) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        VideoViewPao.createCacheFrame(new CreateCacheFrameListener() {
            @Override
            public void onCreateComplete() {
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            VideoViewPao.playBoxMovie(getVideoPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Fixed 5000 ms wait after the frame is ready; by then mCurStep is ACT_VIDEO, so
                // the guard in continueProcess lets the call through.
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // the video is over: the flow goes on to the consent step
                            continueProcess(ProcessStep.ACT_VIDEO, activity);
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000);
            }
        });

        return true;
    }


    public static boolean gotoMainActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        HomePageManager.getInstance().openHomePage(activity);
        return true;
    }

    /**
     * Prefers the clip matching the UI language and falls back to the other one when the preferred
     * asset is missing; the fallback is returned without a check.
     */
    private static String getVideoPath() {
        boolean isZh = "zh".equals(UIUtil.getLanguage());
        String path;
        if (isZh) {
            path = "res/mov/jalnoren_start_zh.mp4";
            if (!AssetsUtil.checkFileExist(App.get(), path)) {
                path = "res/mov/jalnoren_start_en.mp4";
            }
        } else {
            path = "res/mov/jalnoren_start_en.mp4";
            if (!AssetsUtil.checkFileExist(App.get(), path)) {
                path = "res/mov/jalnoren_start_zh.mp4";
            }
        }
        return path;
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, propagates unwrapped.
     * The RuntimeException return type lets callers write throw rethrow(t) as a statement that
     * ends the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
