/*
 * Receives verification form results and fans them out in three stages. Every result first goes to
 * the optional activity result listener. Fixed request codes then open the parent center or notify
 * the game. Last, a result whose request code matches the one given at construction becomes a
 * success or failure call on the verify callback. That match fires once, because the callback is
 * cleared and the stored request code reset to 0 afterwards.
 */
package com.jalnoren.plugin.googleverify.imp;

import android.content.Intent;

import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;
import com.ralbetec.jalnoren.verify.VerifyFormHelper;
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener;

public class OnResultCallbackImp implements IVerifyForm.OnVerifyResult {

    /**
     * Request code this instance answers to; it is set to 0 after the first matching result, so
     * later results carrying the old code are ignored.
     */
    private int requestCode;
    private IVerify.Callback callback;
    private OnActivityResultListener activityResultListener;

    public OnResultCallbackImp(int requestCode, IVerify.Callback callback, OnActivityResultListener activityResultListener) {
        this.requestCode = requestCode;
        this.callback = callback;
        this.activityResultListener = activityResultListener;
    }

    @Override
    public void onVerifyResult(int requestCode, int resultCode, final Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
        // This check does not depend on the stored code: request code 273 with result code 1
        // schedules the parent center with argument "0" through the delayed post, using a delay
        // argument of 60.
        if (1 == resultCode && requestCode == 273) {
            UIUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    ParentCenterPao.showParentCenter("0");
                }
            }, 60);
        }
        if (277 == requestCode) {
            GameCallbackManager.gameCallback("VERIFY_CALLBACK", "GLOBAL_VERIFY_CALLBACK", "" + resultCode);
        } else if (9006 == requestCode && resultCode == 1) {
            ParentCenterPao.showParentCenter("5");
        }
        // Result 1 leads to onSuccess, result 0 to onFailed(true, ...), and any other result to
        // onFailed(false, ...). Each call runs in a posted task that checks the callback field
        // when it runs and passes the lock state read at that moment.
        if (this.requestCode == requestCode) {
            if (resultCode == 1) {
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } else if (resultCode == 0) {
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(true, VerifyFormHelper.get().isLocked());
                        }
                    }
                });
            } else {
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(false, VerifyFormHelper.get().isLocked());
                        }
                    }
                });
            }
            callback = null;
            this.requestCode = 0;
        }

    }
}
