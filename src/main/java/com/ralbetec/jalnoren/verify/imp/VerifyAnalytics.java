/*
 * Reports verify events to AnalysisManager. Each AnalyticListener callback that reports anything
 * passes an EventType to reportEvent, which maps it to a category and a verify label and then
 * calls recordEvent. viewActivating instead forwards the screen name to AnalysisManager.aiolos().
 * One shared instance is created lazily by getInstance, where the volatile field lets
 * double-checked locking publish a fully built object to other threads.
 */
package com.ralbetec.jalnoren.verify.imp;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

public class VerifyAnalytics implements AnalyticListener {

    /**
     * Written only inside the synchronized block; read without a lock on the fast path of
     * getInstance.
     */
    public static volatile VerifyAnalytics INSTANCE;

    public static VerifyAnalytics getInstance() {
        if (INSTANCE == null) {
            synchronized (VerifyAnalytics.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VerifyAnalytics();
                }
            }
        }
        return INSTANCE;
    }

    // ================== 统计常量 ==================

    public static final String CATEGORY_CLICK = "";
    public static final String CATEGORY_SHOW = "";
    public static final String CATEGORY_LOCK = "";
    public static final String CATEGORY_VERIFY = "";

    // ================== 统计事件类型 ==================

    public @interface EventType {
        int SHOW = 0;      // 验证展示
        int SUCCESS = 1;   // 验证成功
        int ERROR = 2;     // 点击错误
        int LOCK = 3;      // 验证锁定
    }

    // 当前统计的位置标识（由外部设置）
    public String place;

    /**
     * 设置当前统计的位置标识
     *
     * @param place 位置标识
     */
    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * 类型 1、2 与其他类型分别对应的名称
     */
    public final String getTypeName(int type) {
        if (type != 1 && type != 2) {
            return "";
        }
        return "";
    }

    // ================== 统计上报入口 ==================

    /**
     * 统计上报核心入口：根据传入的类型组合生成事件并上报
     *
     * @param type 事件大类（SHOW / SUCCESS / ERROR / LOCK）
     */
    public final void reportEvent(int type, int requestCode, int verifyType, int index) {
        // 1. 确定主类别（subCategory）
        String subCategory;
        // SUCCESS, ERROR and any unknown type all map to CATEGORY_CLICK; only SHOW and LOCK get
        // categories of their own.
        switch (type) {
            case VerifyAnalytics.EventType.SUCCESS:
                subCategory = CATEGORY_CLICK;
                break;
            case VerifyAnalytics.EventType.ERROR:
                subCategory = CATEGORY_CLICK;
                break;
            case VerifyAnalytics.EventType.SHOW:
                subCategory = CATEGORY_SHOW;
                break;
            case VerifyAnalytics.EventType.LOCK:
                subCategory = CATEGORY_LOCK;
                break;
            default:
                subCategory = CATEGORY_CLICK;
                break;
        }
        String verifyName;
        // 273, 275 and every other value all yield CATEGORY_VERIFY, so the label does not vary
        // with verifyType.
        switch (verifyType) {
            case 273:
                verifyName = CATEGORY_VERIFY;
                break;
            case 275:
                verifyName = CATEGORY_VERIFY;
                break;
            default:
                verifyName = CATEGORY_VERIFY;
                break;
        }
        recordEvent(subCategory, verifyName);
    }

    // ================== AnalysisManager 封装 ==================

    /**
     * 通过 AnalysisManager 上报事件
     */
    public final void recordEvent(String category, String label) {
        // Two-argument form: only the category and label are sent.
        AnalysisManager.recordEvent(category, label);
    }

    /**
     * 通过 AnalysisManager 上报带附加参数的事件
     */
    public final void recordEventWithLabel(String category, String label, String eventSpot) {
        // Sends eventSpot as a third value in the same AnalysisManager call.
        AnalysisManager.recordEvent(category, label, eventSpot);
    }

    @Override
    public void onClickRight(int requestCode, int verifyType, int index) {
    }

    @Override
    public void onClickError(int requestCode, int verifyType, int index) {
        // A wrong press is reported as ERROR and therefore falls under the click category.
        reportEvent(EventType.ERROR, requestCode, verifyType, index);
    }

    @Override
    public void onVerifySuccess(int requestCode, int verifyType, int i) {
        reportEvent(EventType.SUCCESS, requestCode, verifyType, i);
    }

    @Override
    public void onCancel(int requestCode, int verifyType, int index) {
    }

    @Override
    public void onVerifyShow(int requestCode, int verifyType, int i) {
        reportEvent(EventType.SHOW, requestCode, verifyType, i);
    }

    @Override
    public void onLock(int requestCode, int verifyType, int i) {
        reportEvent(EventType.LOCK, requestCode, verifyType, i);
    }

    @Override
    public void trafficVerifySuccess() {

    }

    @Override
    public void viewActivating(String activityName) {
        // Bypasses reportEvent; the activity name goes directly to AnalysisManager.aiolos().
        AnalysisManager.aiolos().viewActivating(activityName);
    }
}
