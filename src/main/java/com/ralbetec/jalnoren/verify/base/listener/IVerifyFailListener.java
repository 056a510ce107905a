package com.ralbetec.jalnoren.verify.base.listener;

/**
 * Fail callback that a Builder can carry; a close flag comes with the failure.
 */
public interface IVerifyFailListener {
    void onVerifyFail(boolean close);
}
