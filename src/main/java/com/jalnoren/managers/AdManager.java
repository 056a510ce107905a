/*
 * Gates interstitial and rewarded ads and keeps a first-launch-game flag. Each public method
 * marked @IPCAnnotation builds an AspectJ JoinPoint and packs its arguments and that JoinPoint
 * into an Object[] state. It then hands a matching closure to IPCIntercept's around advice, and
 * the closure's run unpacks the state and calls the package-private Body method that holds the
 * logic. Interstitials pass channel and VIP checks, fill a missing sub-pack id from the game key,
 * show, then report. Rewarded ads check VIP and the plugin switch, record the show time in
 * AppSPUtil and show.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：广告管理类
 * 1.插屏广告
 * 2.激励广告
 */
public class AdManager {
    /**
     * Filled once by the static block at class initialization; each intercepted method needs its
     * part set before it is called.
     */
    private static JoinPoint.StaticPart isFirstLaunchGamePart;
    private static JoinPoint.StaticPart setIsFirstLaunchGamePart;
    private static JoinPoint.StaticPart showInterstitialPart;
    private static JoinPoint.StaticPart showInterstitialWithLoadingPart;
    /**
     * Process-wide flag, true until setIsFirstLaunchGame stores another value; only the two Body
     * methods touch it.
     */
    private static boolean mIsFirstLaunchGame = true;//是否是第一次启动游戏

    static {
        initJoinPoints();
    }

    // 供 IPC 拦截使用的连接点描述
    private static void initJoinPoints() {
        // Each signature string lists name, declaring type, parameter types and names and return
        // type, and must stay in step with the method it describes.
        Factory factory = new Factory("AdManager.java", AdManager.class);
        isFirstLaunchGamePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isFirstLaunchGame", "com.jalnoren.managers.AdManager", "", "", "", "boolean"),
                37);
        setIsFirstLaunchGamePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setIsFirstLaunchGame", "com.jalnoren.managers.AdManager", "boolean",
                "isFirstLaunchGame", "", "void"), 42);
        showInterstitialPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "showInterstitial", "com.jalnoren.managers.AdManager",
                "java.lang.String:java.lang.String", "from:id", "", "void"), 53);
        showInterstitialWithLoadingPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "showInterstitial", "com.jalnoren.managers.AdManager",
                "java.lang.String:java.lang.String:boolean", "from:id:isShowLoading", "", "void"), 59);
    }

    /**
     * 经 IPCIntercept 拦截后执行 isFirstLaunchGameBody
     */
    @IPCAnnotation
    public static boolean isFirstLaunchGame() {
        try {
            JoinPoint joinPoint = Factory.makeJP(isFirstLaunchGamePart, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            // Layout must match what AdManagerIsFirstLaunchGameClosure.run reads: the JoinPoint at
            // index 0.
            Object[] state = {joinPoint};
            // The closure returns isFirstLaunchGameBody's result boxed as a Boolean, which
            // booleanValue unboxes here.
            return Conversions.booleanValue(intercept.around(new AdManagerIsFirstLaunchGameClosure(state)
                    .linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler treat
            // this path as ended.
            throw sneakyThrow(throwable);
        }
    }

    static final boolean isFirstLaunchGameBody(JoinPoint joinPoint) {
        return mIsFirstLaunchGame;
    }

    /**
     * 经 IPCIntercept 拦截后执行 setIsFirstLaunchGameBody
     */
    @IPCAnnotation
    public static void setIsFirstLaunchGame(boolean isFirst) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setIsFirstLaunchGamePart, null, null, Conversions.booleanObject(isFirst));
            IPCIntercept intercept = IPCIntercept.aspectOf();
            // Order is fixed, the boxed flag at index 0 and the JoinPoint at index 1, as
            // AdManagerSetIsFirstLaunchGameClosure.run expects.
            Object[] state = {Conversions.booleanObject(isFirst), joinPoint};
            intercept.around(new AdManagerSetIsFirstLaunchGameClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void setIsFirstLaunchGameBody(boolean isFirst, JoinPoint joinPoint) {
        mIsFirstLaunchGame = isFirst;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        String Video = "视频"; // 视频列表
        String SelfPack = "子包"; // 子包
    }

    /**
     * 显示插屏广告
     *
     * @param from
     * @param id   为空且来源为子包时取当前游戏key
     */
    @IPCAnnotation
    public static void showInterstitial(@From String from, String id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showInterstitialPart, null, null, from, id);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {from, id, joinPoint};
            intercept.around(new AdManagerShowInterstitialClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void showInterstitialBody(String from, String id, JoinPoint joinPoint) {
        // Calls the public three-argument overload, so the request passes through IPCIntercept a
        // second time, with the loading indicator on.
        showInterstitial(from, id, true);
    }

    /**
     * 显示插屏广告 自定义是否展示进度条
     *
     * @param from
     * @param id
     * @param isShowLoading
     */
    @IPCAnnotation
    public static void showInterstitial(@From String from, String id, boolean isShowLoading) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showInterstitialWithLoadingPart, null, null,
                    new Object[]{from, id, Conversions.booleanObject(isShowLoading)});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            // Index order from, id, boxed flag, JoinPoint matches
            // AdManagerShowInterstitialWithLoadingClosure.run.
            Object[] state = {from, id, Conversions.booleanObject(isShowLoading), joinPoint};
            intercept.around(new AdManagerShowInterstitialWithLoadingClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void showInterstitialWithLoadingBody(String from, String id, boolean isShowLoading,
                                                      JoinPoint joinPoint) {
        // Any Exception from the checks, the show or the report is printed and swallowed, so
        // callers never see a failure.
        try {
            // 2.只允许国际化渠道展示L2广告
            if (!ApkUtil.isInternationalApp()) {
                LogUtil.e("RouteUtil", "******** 非国际化渠道不展示广告 *******");
                return;
            }

            LogUtil.e("RouteUtil", "******** showNative *******");

            // 3.只允许非付费用户展示广告
            if (AppGlobal.isWorldVip()) {
                LogUtil.e("RouteUtil", "******** 付费去广告，不展示广告 *******");
                return;
            }

            // 4.子包情况来判断是否展示广告
            try {
                // Only a sub-pack call with an empty id borrows the current game key; if
                // getGameKey throws, the id stays empty and the ad still shows without a report.
                if (TextUtils.equals(From.SelfPack, from)
                        && TextUtils.isEmpty(id)) {
                    id = AppGlobal.getGameKey();
                }
            } catch (Exception e) {
            }

            // 5.展示插页广告
            LogUtil.e("RouteUtil", "******** 触发展示插屏广告逻辑   其他日志请查看广告相关的信息 *******");
            com.jalnoren.plugins.ad.AdManager.interstitial.show(isShowLoading);

            // 6.上报数据
            if (!TextUtils.isEmpty(id)) {
                // Reached only with a non-empty id; a video call prefixes the label, e.g. from 视频
                // with id 12 sends 视频_12, other sources send the id as is.
                if (TextUtils.equals(from, From.Video)) {
                    AnalysisManager.recordEvent("9dd418cf-f7c1-45c9-8575-95b3dbec04cd", from,
                                                String.format("%s_%s", From.Video, id));
                } else {
                    AnalysisManager.recordEvent("9dd418cf-f7c1-45c9-8575-95b3dbec04cd", from,
                                                id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励广告是否加载完毕
     */
    public static boolean isRewardVideoLoaded() {
        // 1.只允许非付费用户展示广告
        if (AppGlobal.isWorldVip()) {
            LogUtil.e("RouteUtil", "******** 激励广告 VIP，不展示广告 *******");
            return false;
        }

        // 2.非开关不展示广告
        if (!com.jalnoren.plugins.ad.AdManager.rewordVideo.isOpen()) {
            LogUtil.e("RouteUtil", "******** 激励广告开关没开，不展示广告 *******");
            return false;
        }

        // Both gates must pass before the plugin's loaded state is consulted, so VIP users or a
        // closed switch read false.
        return com.jalnoren.plugins.ad.AdManager.rewordVideo.isLoaded();
    }

    /**
     * 展示激励广告
     */
    public static void showReward() {
        // 1.只允许非付费用户展示广告
        if (AppGlobal.isWorldVip()) {
            LogUtil.e("RouteUtil", "******** 激励广告 VIP，不展示广告 *******");
            return;
        }

        // 2.非开关不展示广告
        if (!com.jalnoren.plugins.ad.AdManager.rewordVideo.isOpen()) {
            LogUtil.e("RouteUtil", "******** 激励广告开关没开，不展示广告 *******");
            return;
        }

        // 3.记录广告展示时间
        AppSPUtil.getInstance().putLong(AppSPUtil.AppSPKey.AD_REWARD_EXPLORE_TIME, System.currentTimeMillis());

        // 4.展示激励广告
        com.jalnoren.plugins.ad.AdManager.rewordVideo.show();
    }

    // 原样抛出受检异常，无需声明
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, propagates
        // unchanged; the RuntimeException return value is never produced.
        throw (T) thrown;
    }

}
