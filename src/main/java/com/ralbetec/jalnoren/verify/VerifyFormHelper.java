/*
 * Gives a chainable front for configuring verification: each setter forwards to the VerifyConfig
 * singleton and returns this. init() injects VerifyFormModule into VerifyManager and installs a
 * DefaultConfigCallback, so a custom callback set before init() is replaced. Reads such as
 * isLocked and isGoogle go straight to VerifyConfig and share its state.
 */
package com.ralbetec.jalnoren.verify;

import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.base.callback.DefaultConfigCallback;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;

/**
 * 表单配置辅助类
 */

public class VerifyFormHelper {

    /**
     * volatile supports the double-checked locking in get().
     */
    public volatile static VerifyFormHelper instance;

    public static VerifyFormHelper get() {
        if (instance == null) {
            synchronized (VerifyFormHelper.class) {
                if (instance == null) {
                    instance = new VerifyFormHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
        VerifyManager.injectionCore(VerifyFormModule.getInstance());
        setConfigCallback(new DefaultConfigCallback());
    }

    public boolean isLocked() {
        return VerifyConfig.get().isLock();
    }


    public VerifyFormHelper setVoiceId(int id) {
        VerifyConfig.get().setVoiceId(id);
        return this;
    }

    public VerifyFormHelper setVertical(boolean vertical) {
        VerifyConfig.get().setVertical(vertical);
        return this;
    }

    public boolean isGoogle() throws Throwable {
        return VerifyConfig.get().isGoogle();
    }

    public VerifyFormHelper setGoogle(boolean google) throws Throwable {
        VerifyConfig.get().setGoogle(google);
        return this;
    }

    public VerifyFormHelper setTitle(CharSequence title) {
        VerifyConfig.get().setTitle(title);
        return this;
    }

    public VerifyFormHelper setMaxErrorTime(int time) {
        VerifyConfig.get().setMaxErrorTime(time);
        return this;
    }

    /**
     * The value is the lock duration (lockMaxTime), not a start time.
     */
    public VerifyFormHelper setLockTime(long time) {
        VerifyConfig.get().setLockMaxTime(time);
        return this;
    }

    /**
     * This writes tempPostTime; postResultTime is left unchanged.
     */
    public VerifyFormHelper setPostTime(int postTime) {
        VerifyConfig.get().setTempPostTime(postTime);
        return this;
    }

    /**
     * Zero or less falls back to the saved type, as in VerifyConfig.setVerifyType.
     */
    public VerifyFormHelper setVerifyType(int verifyType) {
        VerifyConfig.get().setVerifyType(verifyType);
        return this;
    }

    public VerifyFormHelper setConfigCallback(VerifyConfigCallback callback) {
        VerifyConfig.get().setCallback(callback);
        return this;
    }

    public VerifyFormHelper setAvoidVerify(boolean avoidVerify) {
        VerifyConfig.get().setAvoidVerify(avoidVerify);
        return this;
    }

    public VerifyFormHelper setAvoidVerifyTime(long time) {
        VerifyConfig.get().setAvoidVerifyTime(time);
        return this;
    }
}
