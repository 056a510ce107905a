/*
 * Registers accounts by phone or email and signs up for an activity, all through RegisterModel.
 * Phone and email registration store the UserBean from a successful response with
 * BBAccountPersonalCenter.updateUserInfo and then call registerSuccess. Phone registration also
 * sends a broadcast to CheckOnlyDeviceReceiver first. Activity sign-up changes no user data;
 * instead it tells the IRegisterCallBack whether to hide its entry point, and it handles its own
 * errors rather than using onErrorProcess. Each request shows loading before subscribing and
 * passes the callback to onAfterCallBack in onAfter.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.CheckOnlyDeviceReceiver;
import com.ralbetec.android.account.personalcenter.R;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IRegister;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.RegisterModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.NetworkUtils;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.network.encrypt.MD5;

public class RegisterPersonalCenterPresenter 
        extends BasePersonalCenterPresenter 
        implements IRegister {

    /**
     * Created in the constructor and used by every request method.
     */
    private RegisterModel registerModel;

    public RegisterPersonalCenterPresenter(FragmentActivity mAct) {
        super(mAct);
        registerModel = new RegisterModel();
    }

    @Override
    public void registerPhone(String phone, String verifyCode, String password, IRegisterCallBack callBack) {
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)){
            // This empty-input error carries a non-empty third value, whereas registerActivity
            // passes an empty one.
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", "\u6ce8\u518c\u5931\u8d25"), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(registerModel.registerPhone(phone, verifyCode, password), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if(response.isSuccess()) {
                    // The explicit broadcast to CheckOnlyDeviceReceiver is sent before the user is
                    // stored; email registration sends no broadcast.
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    //更新用户信息
                    BBAccountPersonalCenter.getDefault().updateUserInfo(response.getData());
                    if (callBack != null) {
                        callBack.registerSuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }
        });
    }

    @Override
    public void registerActivity(String activityId, final IRegisterCallBack callback) {
        if(TextUtils.isEmpty(activityId)){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callback);
            return;
        }
        onShowLoadingDialogCallBack(callback);
        subscribe(registerModel.registerActivity(activityId), new AccountCenterBaseObserver<String>() {
            @Override
            public void onData(BaseResponse<String> response) {
                if(response.isSuccess()) {
                    if (callback != null) {
                        // hideActivityEnter is called before getActivitySuccess, so the entry
                        // point is hidden on success as well.
                        callback.hideActivityEnter();
                        callback.getActivitySuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // With no callback there is nowhere to report the error, so it is dropped.
                if (callback == null) {
                    return;
                }
                // Picks one of three reactions. A non-empty message that does not contain 网络 hides
                // the entry. Otherwise, with no network connection, the no-network string resource
                // is shown. Otherwise the message is shown if it is not empty. For example, an
                // empty errMsg while offline gives the no-network toast.
                if (!TextUtils.isEmpty(errorEntity.errMsg) && !errorEntity.errMsg.contains("网络")) {
                    //除去网络的异常都不展示入口
                    if (callback != null) {
                        callback.hideActivityEnter();
                    }
                } else if (!NetworkUtils.isConnected(BBModuleManager.getContext())) {
                    callback.showToast(BBModuleManager.getContext().getString(R.string.account_center_no_net_tip));
                } else if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                    callback.showToast(errorEntity.errMsg);
                }
                // Every path past the null check ends here, so a non-null callback always gets
                // getActivityFail after any toast or hiding.
                callback.getActivityFail();
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }
        });
    }

    @Override
    public void registerEmail(String email, String password, IRegisterCallBack callback) {
        // Delegates with a null invite code, so both overloads share one validation and request
        // path.
        registerEmail(email, password, null, callback);
    }

    @Override
    public void registerEmail(String email, String password, String inviteCode, IRegisterCallBack callback) {
        // The email format check comes before the empty check and reports 3003 through
        // callback.fail directly, without onErrorProcess.
        if(!VerifyUtil.isEmail(email)){
            if (callback != null) {
                callback.fail(new ErrorEntity("3003", "\u8bf7\u68c0\u67e5\u90ae\u7bb1\u662f\u5426\u6b63\u5e38", ""));
            }
            return;
        }
        if(TextUtils.isEmpty(email) || TextUtils.isEmpty(password)){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", "\u6ce8\u518c\u5931\u8d25"), callback);
            return;
        }
        onShowLoadingDialogCallBack(callback);
        // The password is passed through MD5.md5, and the invite code is passed as given, which is
        // null when the three-argument overload is used.
        subscribe(registerModel.registerEmail(email, MD5.md5(password), inviteCode), new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                // The returned UserBean replaces the stored user outright instead of updating
                // fields on the cached one.
                if(response.isSuccess()) {
                    //更新用户信息
                    BBAccountPersonalCenter.getDefault().updateUserInfo(response.getData());
                    if (callback != null) {
                        callback.registerSuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, callback);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callback);
            }
        });
    }
}
