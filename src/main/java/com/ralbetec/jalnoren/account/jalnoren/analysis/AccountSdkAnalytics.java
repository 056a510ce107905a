package com.ralbetec.jalnoren.account.jalnoren.analysis;

import com.ralbetec.jalnoren.account.core.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Analytics of the unified-account check (the login check run at start): reported until the
 * device has logged in once, then switched off for good.
 */
public class AccountSdkAnalytics {
    private static final String SYN_ACCOUNT_KEY = "SYN_ACCOUNT_ANALYSIS";
    public static final String SYN_ACCOUNT_CHECK = "统一账号检测";

    public static boolean isSynAccountAnalysis() {
        return SpUtil.getInstance().getBoolean(SYN_ACCOUNT_KEY, true);
    }

    /**
     * @param isUseAccountEach whether the check ran on the device id alone (no local user)
     * @param result           "成功" or "失败_<reason>"
     */
    public static void sendSynAnalysis(boolean isUseAccountEach, String result) {
        AnalysisManager.recordEvent(SYN_ACCOUNT_CHECK, isUseAccountEach ? "设备互通" : "本地帐号", result);
    }

    public static void disableSynAccount() {
        SpUtil.getInstance().putBoolean(SYN_ACCOUNT_KEY, false);
    }
}
