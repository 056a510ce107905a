/*
 * Holds one process-wide slot for the consent form callback, created lazily with double-checked
 * locking on the volatile instance. Callers set a callback before opening the verification screen
 * and clear it to null once a result arrives; a later set replaces any earlier one.
 */
package com.jalnoren.plugin.ump.manager;

import com.jalnoren.plugin.ump.callback.ConsentFormCallback;

/**
 * 回调
 */
public class UmpCallbackHolder {

    private static volatile UmpCallbackHolder instance;

    public static UmpCallbackHolder getInstance() {
        if (instance == null) {
            synchronized (UmpCallbackHolder.class) {
                if (instance == null) {
                    instance = new UmpCallbackHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 验证结果临时回调
     */
    private ConsentFormCallback verifyCallback;

    public ConsentFormCallback getVerifyCallback() {
        return verifyCallback;
    }

    public void setVerifyCallback(ConsentFormCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

}
