package com.jalnoren.plugins.interfaces;

import com.jalnoren.plugins.pao.VerifyPao;

/**
 * The parent verification plugin ("GoogleVerify"): shows the verify form VerifyPao describes.
 */
public interface IVerify {

    void showVerify(VerifyPao.Builder builder);

    /**
     * Result of one verification: onFailed(wrong answer, form now locked) otherwise.
     */
    interface Callback {
        void onSuccess();

        default void onFailed(boolean failed, boolean locked) {
        }
    }
}
