/*
 * Sends the UMP analytics events: verification shown, launch scene, consent request errors,
 * verification outcome, timing of the consent request and the consent status received. Each method
 * is tied to one fixed event id constant. Shown, scene and outcome go through the static
 * AnalysisManager, while errors, timing and status go through the AiolosAnalysisManager instance.
 * UmpManager calls these as its consent flow proceeds.
 */
package com.jalnoren.plugin.ump.manager;

import com.google.android.ump.ConsentInformation;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * UMP 事件信息记录
 */
public class UmpEventRecorder {

    private static final String EVENT_CONSENT_STATUS = "E66B9E914_E559_3AE3_F0EF_5C20240223A8";
    private static final String EVENT_CONSENT_ERROR = "E66B9E914_E559_3AE3_F0EF_5C20240223A9";
    private static final String EVENT_VERIFY_OUTCOME = "E66B9E914_E559_3AE3_F0EF_5C20231025A2";
    private static final String EVENT_LAUNCH_SCENE = "E66B9E914_E559_3AE3_F0EF_5C20231025A1";
    private static final String EVENT_VERIFY_SHOWN = "E66B9E914_E559_3AE3_F0EF_5C20231025A3";
    private static final String EVENT_VERIFY_TIMING = "E66B9E914_E559_3AE3_F0EF_5C20240223A7";

    /**
     * 验证框展示
     */
    public static void recordVerifyShown() {
        AnalysisManager.recordEvent(EVENT_VERIFY_SHOWN);
    }

    /**
     * 记录启动场景
     */
    public static void recordLaunchScene() {
        AnalysisManager.recordEvent(EVENT_LAUNCH_SCENE, "启动场景");
    }

    /**
     * 记录错误信息
     *
     * @param code 错误code
     */
    public static void recordConsentError(int code) {
        // The int code is turned into text by string concatenation, so 3 is recorded as "3".
        AiolosAnalysisManager.getInstance().recordEvent(EVENT_CONSENT_ERROR, code + "");
    }

    /**
     * 记录验证结果
     *
     * @param outcome 结果
     */
    public static void recordVerifyOutcome(String outcome) {
        AnalysisManager.recordEvent(EVENT_VERIFY_OUTCOME, outcome);
    }

    /**
     * 记录验证计时
     *
     * @param isStart 是否开始
     */
    public static void recordVerifyTiming(boolean isStart) {
        // A true call starts and a false call ends the same event id. UmpManager starts it before
        // a consent info request and ends it in both the success and the failure callback.
        if (isStart) {
            AiolosAnalysisManager.getInstance().startEvent(EVENT_VERIFY_TIMING);
        } else {
            AiolosAnalysisManager.getInstance().endEvent(EVENT_VERIFY_TIMING);
        }
    }

    /**
     * 记录获取的 ump 值
     *
     * @param consentStatus 获取的 ump 值
     */
    public static void recordConsentStatus(int consentStatus) {
        // Maps the SDK status ints to readable labels. Any value outside the four cases falls
        // through to default, and the label stays empty but is still recorded.
        String status = "";
        switch (consentStatus) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                status = "Unknown";
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                status = "NotRequired";
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                status = "Required";
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                status = "Obtained";
                break;
            default:
                break;
        }
        AiolosAnalysisManager.getInstance().recordEvent(EVENT_CONSENT_STATUS, status);
    }
}
