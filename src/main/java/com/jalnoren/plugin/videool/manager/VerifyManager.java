/*
 * Tracks in static state whether the user has passed a verification prompt for online video.
 * isVerificationPassed is true whenever UserManager's traffic-verify switch is off. Otherwise it
 * reflects the verified flag, which a successful verify or setVerified turns on.
 */
package com.jalnoren.plugin.videool.manager;

import com.jalnoren.managers.UserManager;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.plugins.pao.VerifyPao;

public class VerifyManager {
    /**
     * 是否开启验证
     */
    public static boolean verifyEnabled = false;
    private static boolean verified;

    public static void setVerified(boolean value) {
        verified = value;
    }

    /**
     * Failures are forwarded unchanged. Success sets verified before notifying the caller, so a
     * check made inside onSuccess already sees it as passed.
     */
    public static void verify(int position, final IVerify.Callback callback) {
        VerifyPao.showVerify(4, position, "在线视频", new IVerify.Callback() {
            @Override
            public void onFailed(boolean failed, boolean locked) {
                callback.onFailed(failed, locked);
            }

            @Override
            public void onSuccess() {
                verified = true;
                callback.onSuccess();
            }
        });
    }

    public static boolean isVerificationPassed() {
        if (!UserManager.getSwitchTrafficVerify()) {
            return true;
        } else {
            return verified;
        }
    }
}
