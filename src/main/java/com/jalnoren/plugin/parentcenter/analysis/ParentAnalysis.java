/*
 * Sends parent-center analytics through AnalysisManager in two ways: at once (open, click, show),
 * or by holding one value per event id until flushPending sends them together. The cache methods
 * and flushPending share one static map, so cached events are recorded only after a flush call.
 */
package com.jalnoren.plugin.parentcenter.analysis;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.HashMap;
import java.util.Map;

public class ParentAnalysis {
    public static String keyLoadPage = "N4E4D1D06_DD70_4951_98CC_90D11682D024";
    public static String eventClick = "HD11A357B_6151_35C9_1763_0E9CFBF09F11";
    public static String keyPurchase = "QD7B8C2B2_FB43_4727_BD0F_8BD0C3FE44CB";
    public static String eventShow = "K1FCAA955_B3F5_2688_E124_3892D7E45DD2";

    public final static String keyHome = "Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF";
    public static String eventOpen = "EAE36ED5B_CC71_4F20_9FD3_7D7F9CE6B583";

    public final static String keyBack = "O6259717A_38A1_8187_3C16_7E608B95DD65";
    public static String keyMap = "PD4AD127D_E378_417D_97E0_75EE871480E2";
    public static String keyAction = "Y4B73048D_D66E_45DE_9519_77E13A0CFE6C";
    public static String keyRetry = "F1833C238_49AA_47C8_A8F2_11ED07620E02";

    /**
     * 待上报的事件，key 为事件 id
     */
    private static final Map<String, String> pendingEvents = new HashMap<>();

    /**
     * 记录打开事件
     */
    public static void recordOpen() {
        AnalysisManager.recordEvent(eventOpen);
    }

    /**
     * 记录点击事件
     */
    public static void recordClick() {
        AnalysisManager.recordEvent(eventClick);
    }

    /**
     * 缓存记录购买事件
     */
    public static void cachePurchase(String extValue) {
        // Putting under an existing key replaces the old value, so only the latest purchase value
        // is kept before a flush.
        pendingEvents.put(keyPurchase, extValue);
    }

    /**
     * 缓存记录加载页面
     */
    public static void cacheLoad(String extValue) {
        pendingEvents.put(keyLoadPage, extValue);
    }

    /**
     * 缓存记录更多操作
     */
    public static void cacheAction(String extValue) {
        pendingEvents.put(keyAction, extValue);
    }


    /**
     * 记录界面展示事件
     */
    public static void recordShow(String extValue) {
        AnalysisManager.recordEvent(eventShow, extValue);
    }

    /**
     * 记录缓存的事件
     */
    public static void flushPending() {
        // HashMap iteration has no fixed order, so cached events may be recorded in any order.
        for (String key : pendingEvents.keySet()) {
            AnalysisManager.recordEvent(key, pendingEvents.get(key));
        }
        // Clearing after the loop, not inside it, avoids changing the map while its key set is
        // being iterated; without the clear, the next flush would send the same events again.
        pendingEvents.clear();
    }


}
