package com.ralbetec.jalnoren.verify.base.listener;

/**
 * Completion callback that a Builder can carry; it takes no result argument.
 */
public interface IVerifyCompleteListener {
    void onVerifyComplete();
}
