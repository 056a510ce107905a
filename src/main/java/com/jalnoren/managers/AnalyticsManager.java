/*
 * Sends two analytics events: a daily report of free game storage rounded into coarse buckets, and
 * a banner fill-state event. sendInfo sets curData before the storage check, which compares it
 * with the date kept in KeyChainUtil. The banner method uses the same JoinPoint-and-closure
 * pattern as AdManager, handing banner, param and the JoinPoint to IPCIntercept.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.SdUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import jonathanfinerty.once.Once;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 一些比较重要使用格式统一,或者需要做一些优化
 */
public class AnalyticsManager {

    private static JoinPoint.StaticPart sendBannerBFillingStatePart;
    /**
     * Today's date string, set only by sendInfo; sendExternalStorage relies on it being set first.
     */
    private String curData;

    static {
        initJoinPoints();
    }

    // 供 IPC 拦截使用的连接点描述
    private static void initJoinPoints() {
        Factory factory = new Factory("AnalyticsManager.java", AnalyticsManager.class);
        sendBannerBFillingStatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "sendBannerBFillingStateEvent", "com.jalnoren.managers.AnalyticsManager",
                "java.lang.String:java.lang.String", "state:adName", "", "void"), 84);
    }

    private static class AnalyticsManagerHolder {
        private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    public static synchronized AnalyticsManager get() {
        return AnalyticsManagerHolder.INSTANCE;
    }

    public void sendInfo() {
        curData = DateUtil.getCurDate();
        //统计外部存储剩余容量
        sendExternalStorage();
    }

    /**
     * 统计外部存储剩余容量
     */
    private void sendExternalStorage() {
        // 上次上传的事件 和 当前日期 比较
        String recordDate = KeyChainUtil.get().getKeyChain("ANALYTICS_EXTERNAL_STORAGE_CAPACITY");
        // 如果上传的日期 和 最新日期 一致则不重复上传
        if (TextUtils.equals(curData, recordDate)) {
            return;
        }

        // 获取剩余空间(M)
        long gameSDAvailableSize = SdUtil.getGameSDAvailableSizeByte(0) / 1024 / 1024;
        // The byte count was divided down to whole MiB with truncation, e.g. 1.5 MiB becomes 1.
        LogUtil.i("sendExternalStorage", "W95F650D8_65D2_6B0C_731B_EB9B6B00736B:" + gameSDAvailableSize + "M");
        // Buckets the MiB count: up to 100 gives 100M; 101 to 1023 rounds up to hundreds, e.g. 250
        // gives ceil(2.5)=3 and 300M. From 1024 it rounds up to whole GiB, e.g. 1500 gives
        // ceil(1.46)=2 and 2G, capped at 100G.
        String param;
        if (gameSDAvailableSize <= 100) {
            param = "100M";
        } else {
            if (gameSDAvailableSize < 1024) {
                // 按100M向上取整
                param = ((long) Math.ceil(gameSDAvailableSize * 1.0f / 100)) + "00M";
            } else {
                // 转换成G
                long sizeInGb = ((long) Math.ceil(gameSDAvailableSize * 1.0f / 1024));
                if (sizeInGb < 100) {
                    param = sizeInGb + "G";
                } else {
                    // 100G
                    param = "100G";
                }
            }
        }

        // 一天只传一次
        boolean todayBeenDone = Once.todayBeenDone("W95F650D8_65D2_6B0C_731B_EB9B6B00736B");
        // A second daily guard beside the KeyChain date; when Once reports today done, the event
        // is skipped but the date below is still stored.
        if (!todayBeenDone) {
            Once.clearAndMarkDone("W95F650D8_65D2_6B0C_731B_EB9B6B00736B");
            // 上传事件
            AiolosAnalytics.get().recordEvent("W95F650D8_65D2_6B0C_731B_EB9B6B00736B", param);
        }
        // 记录当前日期
        KeyChainUtil.get().setKeyChain("ANALYTICS_EXTERNAL_STORAGE_CAPACITY", curData);
    }

    /**
     * banner填充状态，经 IPCIntercept 拦截后执行
     *
     * @param banner
     * @param param
     */
    @IPCAnnotation
    public static void sendBannerBFillingStateEvent(String banner, String param) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendBannerBFillingStatePart, null, null, banner, param);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            // Holds banner, param and the JoinPoint in that order for the closure passed to
            // around.
            Object[] state = {banner, param, joinPoint};
            intercept.around(new AnalyticsManager$SendBannerBFillingStateEventClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void sendBannerBFillingStateEventImpl(String banner, String param, JoinPoint joinPoint) {
        // Records banner and param as the event's two values.
        AiolosAnalysisManager.getInstance().recordEvent("J87638E35_66D3_FCEC_B67B_DEEFC66E7E6B", banner, param);
    }

    // 原样抛出受检异常，无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the original Throwable leaves unchanged; callers write throw
        // rethrow(t) so the compiler treats the path as ended.
        throw (T) thrown;
    }

}
