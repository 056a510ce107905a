/*
 * Puts a VerifyPao prompt in front of video work and records a pass in one static flag that all
 * callers share. verifyThen sets the flag before running the success callback. isVerified lets
 * everything through while the traffic-verify setting is off.
 */
package com.jalnoren.plugin.videool.manager;

import com.jalnoren.managers.UserManager;
import com.jalnoren.plugins.pao.VerifyPao;

/**
 * 流量验证管理器
 * 使用 VerifyPao 进行验证
 */
public class TrafficVerifier {

    /**
     * 验证通过标志
     */
    private static boolean verified = false;

    /**
     * 发起验证，验证成功后执行回调
     * 使用 VerifyPao 进行实际验证
     */
    public static void verify(Runnable onSuccess) {
        // No fail callback is given, so a failed verification does nothing here.
        verifyThen(onSuccess, null);
    }

    /**
     * 发起验证，验证成功执行 onSuccess，失败执行 onFail
     */
    public static void verifyThen(Runnable onSuccess, Runnable onFail) {
        VerifyPao.verify()
                .setKind(4)
                .setForceShow(true)
                .setPlace("在线视频")
                .addSuccessListener(kind -> {
                    // 验证通过
                    verified = true;
                    // The flag is already true when onSuccess runs, so code inside the callback
                    // sees isVerified return true.
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    return null;
                })
                .addFailListener(kind -> {
                    // 验证未通过
                    if (onFail != null) {
                        onFail.run();
                    }
                    return null;
                })
                .show();
    }

    /**
     * 检查是否已验证
     * 未开启流量验证开关时直接返回 true
     */
    public static boolean isVerified() {
        // The setting is checked first, so any stored verified value is ignored while the setting
        // is off.
        if (!UserManager.getTrafficVerifySettingValue()) {
            return true;
        }
        return verified;
    }

    public static void setVerified(boolean verified) {
        TrafficVerifier.verified = verified;
    }
}
