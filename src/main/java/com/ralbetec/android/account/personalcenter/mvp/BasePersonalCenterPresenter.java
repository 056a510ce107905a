/*
 * Converts a server ErrorEntity into calls on the screen's callback, choosing the action by
 * errType. Some actions exist only on ILoginCallBack, and other callbacks either get a toast or
 * nothing for those types. Any type not matched is passed to the base presenter. Unless the
 * callback or error is null, each path ends by handing the full error to fullErrorInfo.
 */
package com.ralbetec.android.account.personalcenter.mvp;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.R;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 账号公共部分，包含：用户信息，
 */
public class BasePersonalCenterPresenter extends BasePresenter {
    public BasePersonalCenterPresenter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onErrorProcess(ErrorEntity error, ICallBack callback) {
        // Returning here also skips fullErrorInfo.
        if (callback == null || error == null) {
            return;
        }
        String errType = error.errType;
        if ("Login".equals(errType)) {
            BBAccountPersonalCenter.getDefault().updateUserInfo(null);//清空用户信息
            callback.reLogin();
        } else if ("Register".equals(errType)) {
            // Register and ApplyDelete do nothing for callbacks that are not ILoginCallBack, apart
            // from the final fullErrorInfo.
            if (callback instanceof ILoginCallBack) {
                ((ILoginCallBack) callback).needBindPhone();
            }
        } else if ("ApplyDelete".equals(errType)) {
            if (callback instanceof ILoginCallBack) {
                // The server's errMsg is preferred and message is the fallback, with no local
                // default string.
                String errMsg = !TextUtils.isEmpty(error.errMsg) ? error.errMsg : error.message;
                ((ILoginCallBack) callback).accountApplyDelete(errMsg);
            }
        } else if ("CaptchaLogin".equals(errType)) {
            //需要验证码验证登录
            callback.needSmsCodeCheckLogin();
        } else if ("Phone_Exists".equals(errType)) {
            //手机号已存在
            String phoneExitsTip = BBModuleManager.getContext().getString(R.string.personal_center_phone_exists_tip);
            // Tip priority: a non-empty errMsg wins, otherwise the local string is kept, and
            // message is used only when that string is empty; e.g. empty errMsg and a non-empty
            // resource gives the resource text.
            if (!TextUtils.isEmpty(error.errMsg)) {
                phoneExitsTip = error.errMsg;
            } else if (TextUtils.isEmpty(phoneExitsTip)) {
                phoneExitsTip = error.message;
            }
            callback.showToast(phoneExitsTip);
        } else if ("Account_NoPhone".equals(errType)) {
            //手机号未注册
            String noRegisterTip = BBModuleManager.getContext().getString(R.string.personal_center_no_register_tip);
            if (!TextUtils.isEmpty(error.errMsg)) {
                noRegisterTip = error.errMsg;
            } else if (TextUtils.isEmpty(noRegisterTip)) {
                noRegisterTip = error.message;
            }
            // Login screens get unRegister with the tip, and any other callback shows it as a
            // toast.
            if (callback instanceof ILoginCallBack) {
                ((ILoginCallBack) callback).unRegister(noRegisterTip);
            } else {
                callback.showToast(noRegisterTip);
            }
        } else if ("Email_Not_Registered".equals(errType)) {
            //邮箱未注册
            String noRegisterTip = BBModuleManager.getContext().getString(R.string.personal_center_no_register_email_tip);
            if (!TextUtils.isEmpty(error.errMsg)) {
                noRegisterTip = error.errMsg;
            } else if (TextUtils.isEmpty(noRegisterTip)) {
                noRegisterTip = error.message;
            }
            if (callback instanceof ILoginCallBack) {
                ((ILoginCallBack) callback).unRegister(noRegisterTip);
            } else {
                callback.showToast(noRegisterTip);
            }
        } else if ("Password_Failure".equals(errType)) {
            //密码错误
            String pwdFailureTip = BBModuleManager.getContext().getString(R.string.personal_center_pwd_failure_tip);
            if (!TextUtils.isEmpty(error.errMsg)) {
                pwdFailureTip = error.errMsg;
            } else if (TextUtils.isEmpty(pwdFailureTip)) {
                pwdFailureTip = error.message;
            }
            callback.showToast(pwdFailureTip);
        } else if("RestrictUser".equals(errType)){
            //当前账号受限
            String restrict = "";
            if(!TextUtils.isEmpty(error.errMsg)){
                restrict = error.errMsg;
            } else if(!TextUtils.isEmpty(error.message)){
                restrict = error.message;
            }
            callback.showToast(restrict);
        }else if("RedirectDomain".equals(errType)){
            handleRedirectDomain(error, callback);
        } else {
            super.onErrorProcess(error, callback);
        }
        // Runs after every branch, including the base presenter's handling.
        callback.fullErrorInfo(error);
    }

    private void handleRedirectDomain(ErrorEntity error, ICallBack callback){
        // Only login callbacks are redirected; for others this method does nothing.
        if(callback instanceof ILoginCallBack){
            String domain = "";
            try {
                // message is parsed as a UserBean JSON body, and a parse exception or null result
                // leaves domain empty, which is still passed to redirectDomain.
                UserBean userBean = GsonUtils.fromJson(error.message, UserBean.class);
                if(userBean!=null) domain = userBean.getDomain();
            }catch (Exception e){
                e.printStackTrace();
            }
            ((ILoginCallBack) callback).redirectDomain(domain);
        }
    }

}
