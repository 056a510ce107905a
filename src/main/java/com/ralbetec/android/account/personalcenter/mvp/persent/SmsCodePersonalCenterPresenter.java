/*
 * Presenter for sending SMS, email and voice verification codes and for checking entered codes,
 * backed by SmsCodeModel. Public methods first check their input, usually for an empty string.
 * Invalid input is reported through onErrorProcess with code 3001, or through callback.fail with
 * code 3003 for a malformed email. Valid requests go to one of two shared helpers that show
 * loading, subscribe and turn the outcome into sendSmsCodeSuccess. The two code-check methods use
 * their own observers, which call smsCheckPass on success and build a 1002 error otherwise. Each
 * call takes its own callback, and the only field is the model.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ISmsCode;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ISmsCodeCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.SmsCodeModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

/**
 * Des: 手机验证功能presenter层实现
 */
public class SmsCodePersonalCenterPresenter extends BasePersonalCenterPresenter implements ISmsCode {

    /**
     * A single model is created per presenter and supplies the observable for every request.
     */
    private SmsCodeModel smsCodeModel;

    public SmsCodePersonalCenterPresenter(FragmentActivity mActivity) {
        super(mActivity);
        smsCodeModel = new SmsCodeModel();
    }

    @Override
    public void sendSmsCaptcha(String phone, int type, ISmsCodeCallBack smsCodeCallBack) {
        // A null or empty phone skips the network call and reports the empty-parameter error with
        // code 3001.
        if (!TextUtils.isEmpty(phone)) {
            smsCodeProcess(smsCodeModel.sendSmsCaptcha(phone, type), smsCodeCallBack);
        } else {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), smsCodeCallBack);
        }
    }

    @Override
    public void sendUpdatePhoneCaptcha(String phone, ISmsCodeCallBack smsCodeCallBack) {
        if (!TextUtils.isEmpty(phone)) {
            smsCodeProcess(smsCodeModel.sendUpdatePhoneCaptcha(phone), smsCodeCallBack);
        } else {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), smsCodeCallBack);
        }
    }

    /**
     * This request takes no phone argument and passes the model observable straight to the shared
     * send handler.
     */
    @Override
    public void sendAccountCaptcha(ISmsCodeCallBack smsCodeCallBack) {
        smsCodeProcess(smsCodeModel.sendAccountCaptcha(), smsCodeCallBack);
    }

    @Override
    public void checkCaptchaNo(String code, ISmsCodeCallBack smsCodeCallBack) {
        if (!TextUtils.isEmpty(code)) {
            onShowLoadingDialogCallBack(smsCodeCallBack);
            // Loading is shown before subscribing, so the error and after hooks must both route
            // through the base presenter to close it.
            subscribe(smsCodeModel.checkAccountCaptcha(code), new AccountCenterBaseObserver<BaseResponse>() {

                @Override
                public void onError(ErrorEntity errorEntity) {
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }

                @Override
                public void onAfter() {
                    onAfterCallBack(smsCodeCallBack);
                }

                @Override
                public void onData(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        if (smsCodeCallBack != null) {
                            smsCodeCallBack.smsCheckPass();
                        }
                    } else {
                        // An unsuccessful response is turned into an ErrorEntity with code 1002
                        // and the server message, so a rejected code reaches the same error path
                        // as a network failure.
                        ErrorEntity errorEntity = new ErrorEntity("1002", baseResponse.getMsg());
                        onErrorProcess(errorEntity, smsCodeCallBack);
                    }
                }
            });
        } else {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), smsCodeCallBack);
        }
    }

    @Override
    public void CheckAccountUseCaptcha(String code, ISmsCodeCallBack smsCodeCallBack) {
        if (!TextUtils.isEmpty(code)) {
            onShowLoadingDialogCallBack(smsCodeCallBack);
            // Same flow as checkCaptchaNo, but it verifies through the model's
            // checkAccountUseCaptcha request.
            subscribe(smsCodeModel.checkAccountUseCaptcha(code), new AccountCenterBaseObserver<BaseResponse>() {

                @Override
                public void onError(ErrorEntity errorEntity) {
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }

                @Override
                public void onAfter() {
                    onAfterCallBack(smsCodeCallBack);
                }

                @Override
                public void onData(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        if (smsCodeCallBack != null) {
                            smsCodeCallBack.smsCheckPass();
                        }
                    } else {
                        ErrorEntity errorEntity = new ErrorEntity("1002", baseResponse.getMsg());
                        onErrorProcess(errorEntity, smsCodeCallBack);
                    }
                }
            });
        } else {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), smsCodeCallBack);
        }
    }

    @Override
    public void sendEmailCaptcha(String email,int requestType, int type, ISmsCodeCallBack smsCodeCallBack) {
        // The email format check runs first and reports 3003 directly through fail, bypassing
        // onErrorProcess. With a null callback the call simply returns.
        if (!VerifyUtil.isEmail(email)) {
            if (smsCodeCallBack != null) {
                smsCodeCallBack.fail(new ErrorEntity("3003", "请检查邮箱是否正常", ""));
            }
            return;
        }
        if (!TextUtils.isEmpty(email)) {
            Observable<BaseResponse> observable = null;
            // requestType picks the model request: 0 general email code, 1 forgot password, 2
            // delete account, 3 login, 4 register. For example, requestType 5 leaves observable
            // null and falls into the 3001 error below.
            if (requestType == 0) {
                observable = smsCodeModel.sendEmailCaptcha(email, type);
            }else if(requestType == 1){
                observable = smsCodeModel.forgetPasswordEmailCaptcha(email,type);
            }else if(requestType == 2){
                observable = smsCodeModel.applyDeleteAccountEmailCaptcha(email,type);
            }else if(requestType == 3){
                observable = smsCodeModel.sendLoginEmailCaptcha(email,type);
            }else if(requestType == 4){
                observable = smsCodeModel.sendRegisterEmailCaptcha(email,type);
            }
            if(observable == null){
                onErrorProcess(new ErrorEntity("3001","参数不能为空，请检查",""), smsCodeCallBack);
                return;
            }
            smsCodeProcess(observable, smsCodeCallBack);
        } else {
            onErrorProcess(new ErrorEntity("3001","参数不能为空，请检查",""), smsCodeCallBack);
        }
    }

    /**
     * Account email code, sent with no address argument, handled the same way as other send
     * requests.
     */
    @Override
    public void sendAccountEmailCaptcha(ISmsCodeCallBack smsCodeCallBack) {
        smsCodeProcess(smsCodeModel.sendAccountEmailCaptcha(),smsCodeCallBack);
    }

    @Override
    public void sendVoiceCaptcha(String phone, ISmsCodeCallBack smsCodeCallBack) {
        if (!TextUtils.isEmpty(phone)) {
            // Voice codes use a separate helper whose handling of results matches smsCodeProcess.
            voiceCodeProcess(smsCodeModel.sendVoiceCaptcha(phone), smsCodeCallBack);
        } else {
            onErrorProcess(new ErrorEntity("3001", "参数不能为空，请检查", ""), smsCodeCallBack);
        }
    }

    private void voiceCodeProcess(Observable<BaseResponse> observable, ISmsCodeCallBack smsCodeCallBack) {
        onShowLoadingDialogCallBack(smsCodeCallBack);
        subscribe(observable, new AccountCenterBaseObserver<BaseResponse>() {

            @Override
            public void onAfter() {
                onAfterCallBack(smsCodeCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // An error whose errType equals HintMessage, ignoring case, is treated as a
                // successful send that carries a hint. errMsg is preferred, then message, and an
                // empty string is passed when both are empty.
                if(errorEntity.errType.equalsIgnoreCase("HintMessage")){
                    if(smsCodeCallBack != null){
                        String msg = "";
                        if(!TextUtils.isEmpty(errorEntity.errMsg)) {
                            msg = errorEntity.errMsg;
                        }else if(!TextUtils.isEmpty(errorEntity.message)){
                            msg = errorEntity.message;
                        }
                        smsCodeCallBack.sendSmsCodeSuccess(msg);
                    }
                }else{
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                // Success with no hint reports an empty message, which lets the callback tell it
                // apart from the hint case above.
                if (baseResponse.isSuccess() && smsCodeCallBack != null) {
                    smsCodeCallBack.sendSmsCodeSuccess("");
                }
            }
        });
    }

    /**
     * Shared handler for send requests: shows loading, subscribes, and maps both a successful
     * response and a HintMessage error to sendSmsCodeSuccess. Any other error goes to
     * onErrorProcess.
     */
    private void smsCodeProcess(Observable observable, ISmsCodeCallBack smsCodeCallBack) {
        onShowLoadingDialogCallBack(smsCodeCallBack);
        subscribe(observable, new AccountCenterBaseObserver<BaseResponse>() {

            @Override
            public void onAfter() {
                onAfterCallBack(smsCodeCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                if(errorEntity.errType.equalsIgnoreCase("HintMessage")){
                    if(smsCodeCallBack != null){
                        String msg = "";
                        if(!TextUtils.isEmpty(errorEntity.errMsg)) {
                            msg = errorEntity.errMsg;
                        }else if(!TextUtils.isEmpty(errorEntity.message)){
                            msg = errorEntity.message;
                        }
                        smsCodeCallBack.sendSmsCodeSuccess(msg);
                    }
                }else{
                    onErrorProcess(errorEntity, smsCodeCallBack);
                }
            }

            @Override
            public void onData(BaseResponse baseResponse) {
                // An unsuccessful response without an error produces no callback from onData.
                if (baseResponse.isSuccess()) {
                    if (smsCodeCallBack != null) {
                        smsCodeCallBack.sendSmsCodeSuccess("");
                    }
                }
            }
        });
    }

}
