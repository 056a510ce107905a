package com.ralbetec.jalnoren.verify.base.listener;

import android.content.Intent;

/**
 * Receives a verify result as an activity result (requestCode, resultCode 1/0/-1).
 */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
