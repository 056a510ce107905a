/*
 * Holds parent-center analytics event ids and three helpers that turn app state into fixed Chinese
 * labels before recording. The traffic-download helper records through the AiolosAnalytics
 * singleton, while the login-status and page helpers go through AnalysisManager; the other ids
 * have no helper here.
 */
package com.jalnoren.plugin.parentcenter.common;

import com.jalnoren.analytics.AiolosAnalytics;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

public class CenterEvents {
    public static final String eventAppLaunch = "f76f4860-dd8b-499c-a776-07d044efc72b";
    public static final String eventPageEnter = "b28635a0-f932-4f42-a0cd-c281d12478cd";
    /**
     * 登录与会员状态埋点
     */
    private static final String loginStatusEventId = "WA37B0A82_2D27_5F58_F0EB_69459EB47E65";
    /**
     * 页面埋点
     */
    private static final String pageEventId = "YE3286974_3F70_4A48_9E23_7BC56E0B4A7C";
    public static final String eventSettingsOpen = "b2750973-b119-4c9c-806e-a6ad308f65eb";

    public static final String eventShareClick = "d6ba3da5-41ea-4b60-80b3-34ac644a2b93";
    public static final String eventPayStart = "W5EEB511F_0A9B_42D2_BF1F_28ACCF86B0BD";

    public static final String eventVideoPlay = "29df9ab6-686a-4ef5-9a8c-a9ac5a69f7de";
    public static final String eventBackPress = "9b7d1a72-8e41-4dc6-bd39-686003b415d8";
    public static final String eventReportShow = "4bba5549-2188-4d74-b1e7-2292e72e3ad9";
    public static final String eventNewUser = "4d5b35b5-fff3-4301-ab25-fd1da7975f46";
    public static final String eventSuperVip = "X159039F6_F182_432C_9976_09674B2B8F64";

    public static final String eventPageLeave = "7c03424c-a961-41d7-9e4e-471f26f81e9e";

    public static final String eventErrorReport = "OF5B2BD98_BDDC_4559_9D49_B468C75D9338";

    // 流量下载文件埋点
    public static final String trafficDownloadEventId = "8dcdc4ba-296e-4337-90d5-b24fca551d35";
    public static final String eventLoopAction = "M8D473D64_6F4A_26B7_3A32_474EAC901BE3";

    /**
     * 修改流量下载应用时的埋点
     *
     * @param isNeedTip true 需要提示 false 不需要提示
     */
    public static void recordTrafficDownloadTip(boolean isNeedTip) {
        // The two labels say whether changing the mobile-data download setting needs verification;
        // the boolean picks one, so the recorded value only ever takes one of these two strings.
        String state;
        if (isNeedTip) {
            state = "修改流量下下载应用需验证";
        } else {
            state = "修改流量下下载应用不需要验证";
        }
        AiolosAnalytics.get().recordEvent(trafficDownloadEventId, state);
    }

    /**
     * 登录与会员状态埋点
     */
    public static void recordLoginStatus() {
        String loginStatus, memberStatus;
        // Member status is queried only for a logged-in user; a logged-out user gets the
        // logged-out label in both fields. That gives three possible pairs: logged in with VIP,
        // logged in without VIP, or logged out twice.
        if (AccountManager.getUserData().isLogin()) {
            loginStatus = "已登录";

            if (AccountManager.getMemberData().isMembers()) {
                memberStatus = "VIP";
            } else {
                memberStatus = "非VIP";
            }

        } else {
            loginStatus = "未登录";
            memberStatus = "未登录";
        }

        // The login and member labels are passed as two separate values after the event id, in
        // that order.
        AnalysisManager.recordEvent(loginStatusEventId, loginStatus, memberStatus);
    }


    /**
     * 页面事件埋点
     */
    public static void recordPageEvent(String extValue) {
        // extValue is passed through unchanged as the event's value.
        AnalysisManager.recordEvent(pageEventId, extValue);
    }
}
