/*
 * showVerify wraps the request's callbacks in an OnResultCallbackImp and picks a host activity. It
 * then gives an IVerifyForm.Builder, filled from the request, to the form VerifyManager returns.
 * Results reach OnResultCallbackImp as 1 for success, 0 for a failure without close, and -1 for a
 * failure with close or no form.
 */
package com.jalnoren.plugin.googleverify;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugin.googleverify.imp.OnResultCallbackImp;
import com.jalnoren.plugins.interfaces.IVerify;
import com.jalnoren.plugins.pao.VerifyPao;
import com.ralbetec.jalnoren.verify.VerifyFormHelper;
import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.VerifyManager;

/**
 * The parent verification module ("GoogleVerify"): installs the verify form and shows it for
 * VerifyPao; each result goes to the request's listeners and through OnResultCallbackImp.
 */
public class PluginGoogleVerify extends AppModule<IVerify> implements IVerify {

    public PluginGoogleVerify(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.GoogleVerify;
    }

    @Override
    protected IVerify getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "家长验证";
    }

    @Override
    public void onApplicationCreate() {
        VerifyFormHelper.get().init();
    }

    @Override
    public void showVerify(VerifyPao.Builder request) {
        int requestCode = request.getRequestCode();
        OnResultCallbackImp result = new OnResultCallbackImp(requestCode, request.getCallback(), request.getActivityResultListener());
        // When the request has no activity, the app's current activity is used.
        Activity activity = request.getActivity() != null ? request.getActivity() : App.get().getCurAct();
        IVerifyForm form = VerifyManager.get();
        // With no form available nothing is shown: the result is -1 and notifyFail(true), the same
        // as a failure that closes.
        if (form == null) {
            result.onVerifyResult(requestCode, -1, null);
            request.notifyFail(true);
            return;
        }
        IVerifyForm.Builder builder = new IVerifyForm.Builder()
                .setTitleKind(request.getKind())
                .setRequestCode(requestCode)
                .setPlace(request.getPlace())
                .setTitle(request.getTitle())
                .setForceShow(request.isForceShow())
                .setVoiceId(request.getVoiceId())
                .setSuccessListener(close -> {
                    // Success always reports 1, and the close flag is passed on to notifySuccess.
                    result.onVerifyResult(requestCode, 1, null);
                    request.notifySuccess(close);
                })
                .setFailListener(close -> {
                    // A failure with close true reports -1; without close it reports 0, and close
                    // also goes to notifyFail.
                    result.onVerifyResult(requestCode, close ? -1 : 0, null);
                    request.notifyFail(close);
                });
        form.showVerify(activity, builder);
    }
}
