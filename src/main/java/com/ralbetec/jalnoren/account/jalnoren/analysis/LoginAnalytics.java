/*
 * Static helpers that report login-screen, QR-code, child-info and login-state events through
 * AnalysisManager.recordEvent, each under a fixed event id. Apart from the one-time login-state
 * flag, the helpers hold no state, and the parameters pass straight through as event values.
 */
package com.ralbetec.jalnoren.account.jalnoren.analysis;

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginAnalytics {
    public static final String LOGIN_EXPOSURE = "be19f223-43a7-4811-af83-b5d5a87a11bd";
    public static final String LOGIN_SUCCESS = "a91b8cf7-1f7b-47f9-a0b0-249497af2515";
    public static final String LOGIN_CLOSE = "d345e8ab-787d-4341-be82-b528b4697daa";

    public static final String QRCODE_EXPOSURE = "V65E6BE58_1643_9995_F00A_F7B3D8244617";
    public static final String QRCODE_LOGIN_SUCCESS = "B104E1381_335A_C1CA_065D_3588B176F7A2";
    public static final String QRCODE_REQUEST = "G49F33424_133A_11A3_239C_B32B88B0DDDC";

    public static final String BABYINFO_SEX_EVENT = "H4F3760BA_5173_E849_00E0_427071D334CE";

    public static final String ACCOUNT_LOGIN_STATE = "E448BD193_E006_BF1F_4D36_937C93CB1747";

    /**
     * 登录界面曝光
     *
     * @param loginType
     * @param loginSource
     */
    public static void sendLoginExposure(String loginType, String loginSource) {
        AnalysisManager.recordEvent(LOGIN_EXPOSURE, loginType, loginSource);
    }

    /**
     * 登录成功
     *
     * @param loginType
     * @param loginSource
     */
    public static void sendLoginSuccess(String loginType, String loginSource) {
        AnalysisManager.recordEvent(LOGIN_SUCCESS, loginType, loginSource);
    }

    /**
     * 关闭登录界面
     *
     * @param loginType
     * @param loginSource
     */
    public static void sendLoginClose(String loginType, String loginSource) {
        AnalysisManager.recordEvent(LOGIN_CLOSE, loginType, loginSource);
    }

    /**
     * 二维码登录界面曝光
     */
    public static void sendQrcodeExposure() {
        AnalysisManager.recordEvent(QRCODE_EXPOSURE);
    }

    /**
     * 二维码登录成功
     *
     * @param loginSource
     */
    public static void sendQrcodeLoginSuccess(String loginSource) {
        AnalysisManager.recordEvent(QRCODE_LOGIN_SUCCESS, loginSource);
    }

    /**
     * 二维码请求
     *
     * @param loginSource
     */
    public static void sendQrcodeRequest(String loginSource) {
        AnalysisManager.recordEvent(QRCODE_REQUEST, loginSource);
    }

    /**
     * 账号登录状态是否已上报
     */
    private static boolean isHasBeenReported;

    /**
     * Reports once per process: the static flag is set before the check, so later calls return at
     * once even if the login state changes.
     */
    public static void sendAccountLoginState() {
        if (isHasBeenReported) return;
        isHasBeenReported = true;
        if (JalnorenUserData.INSTANCE.isLogin()) {
            AnalysisManager.recordEvent(ACCOUNT_LOGIN_STATE, "在线");
        } else {
            AnalysisManager.recordEvent(ACCOUNT_LOGIN_STATE, "非在线");
        }
    }

    /**
     * 孩子信息-性别事件记录
     * 备注：
     * 性别 sex
     * 生日 birthday
     * 时间格式
     */
    public static void sendBabyInfoSexEvent(int sex, long birthday) {
        // Sex 1 and 2 map to their labels, and any other value, for example 0 or 3, maps to the
        // empty marker; a birthday of 0 or below gives the marker too, otherwise the date is
        // formatted yyyy-MM-dd in the default time zone.
        AnalysisManager.recordEvent(BABYINFO_SEX_EVENT, sex == 1 ? "男" : sex == 2 ? "女" : "空", birthday > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(birthday)) : "空");
    }

}
