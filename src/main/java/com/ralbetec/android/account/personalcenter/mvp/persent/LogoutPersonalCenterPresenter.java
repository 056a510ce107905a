/*
 * Ends the session or deletes the account through LogoutModel, and clears the stored user by
 * passing null to BBAccountPersonalCenter.updateUserInfo. Both methods call
 * onShowLoadingDialogCallBack, subscribe to the model's request, and route the observer's onData,
 * onError and onAfter to the same ILogoutCallBack. logout clears the user whether the request
 * succeeds or fails, while deleteAccount clears it only on a successful response.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ILogout;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILogoutCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.LogoutModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 功能描述: 退出登录
 */
public class LogoutPersonalCenterPresenter extends BasePersonalCenterPresenter implements ILogout {

    /**
     * Created once in the constructor and used by both requests of this presenter.
     */
    private LogoutModel mLogoutModel;

    public LogoutPersonalCenterPresenter(FragmentActivity act) {
        super(act);

        mLogoutModel = new LogoutModel();
    }

    @Override
    public void logout(ILogoutCallBack callBack) {
        onShowLoadingDialogCallBack(callBack);
        subscribe(mLogoutModel.logout(), new AccountCenterBaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                // A response that arrives but is not successful neither clears the user nor calls
                // logoutSuccess, so onData tells the callback nothing in that case.
                if (response.isSuccess()) {
                    //更新用户信息
                    BBAccountPersonalCenter.getDefault().updateUserInfo(null);
                    if (callBack != null) {
                        callBack.logoutSuccess();
                    }
                }
            }

            // A failed logout still clears the stored user before the error is forwarded, so the
            // app ends up logged out locally even when the server call errors.
            @Override
            public void onError(ErrorEntity errorEntity) {
                //更新用户信息
                BBAccountPersonalCenter.getDefault().updateUserInfo(null);
                onErrorProcess(errorEntity, callBack);
            }

            @Override
            public void onAfter() {
                onAfterCallBack(callBack);
            }
        });
    }

    @Override
    public void deleteAccount(String verifyCode, ILogoutCallBack callBack) {
        // An empty or null code is rejected before any loading starts or any request is made, with
        // the 3001 error sent straight to onErrorProcess.
        if (TextUtils.isEmpty(verifyCode)) {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(mLogoutModel.deleteAccount(verifyCode), new AccountCenterBaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                if (response.isSuccess()) {
                    //更新用户信息
                    BBAccountPersonalCenter.getDefault().updateUserInfo(null);
                    if (callBack != null) {
                        callBack.deleteAccountSuccess();
                    }
                }
            }

            // Unlike logout, a failed deletion leaves the stored user in place.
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
}
