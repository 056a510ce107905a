package com.ralbetec.jalnoren.baseservice.module;

import android.content.Intent;

/**
 * The verify form as the plugins see it: its result comes as an activity result (resultCode 1
 * passed, 0 failed, -1 cancelled).
 */
public interface IVerifyForm {

    interface OnVerifyResult {
        void onVerifyResult(int requestCode, int resultCode, Intent data);
    }
}
