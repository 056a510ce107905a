package com.ralbetec.jalnoren.verify.base.listener;

/**
 * Success callback that a Builder can carry; a close flag comes with the success.
 */
public interface IVerifySuccessListener {
    void onVerifySuccess(boolean close);
}
