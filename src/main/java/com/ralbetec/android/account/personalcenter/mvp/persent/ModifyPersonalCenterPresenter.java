/*
 * Changes passwords, nickname and phone through ModifyModel, then writes the returned values into
 * the cached UserBean held by BBAccountPersonalCenter. Each public method first checks its
 * arguments. Where a logged-in user is needed, it also reads the current UserBean, rejecting empty
 * input with 3001 and a missing user with 3002 before loading starts. A valid call shows loading
 * through onShowLoadingDialogCallBack and subscribes to the model request. On a successful
 * response it changes the UserBean (password flag, login signature, nickname or phone), stores it
 * with updateUserInfo and calls modifySuccess. Errors go to onErrorProcess and onAfter goes to
 * onAfterCallBack, each with the same IModifyCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.account.base.bean.NicknameInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IModify;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IModifyCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.ModifyModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.network.encrypt.MD5;

public class ModifyPersonalCenterPresenter 
        extends BasePersonalCenterPresenter 
        implements IModify {

    /**
     * The only model this presenter uses, created in the constructor so every request method can
     * use it at once.
     */
    private ModifyModel modifyModel;

    public ModifyPersonalCenterPresenter(FragmentActivity act) {
        super(act);
        modifyModel = new ModifyModel();
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @param callBack
     */
    @Override
    public void changePwd(String oldPassword, String newPassword, IModifyCallBack callBack) {
        if(TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        // The bean is captured before the request, so onData updates the object that was current
        // when the change started, not one read after the response.
        final UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
        if(userBean == null) {
            onErrorProcess(new ErrorEntity("3002", "\u8bf7\u767b\u5f55\u4e4b\u540e\u518d\u64cd\u4f5c", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(modifyModel.changePassword(oldPassword, newPassword), new AccountCenterBaseObserver<ModifyPwdBean>() {
            @Override
            public void onData(BaseResponse<ModifyPwdBean> response) {
                if(response.isSuccess()) {
                    //更新用户信息
                    if (userBean != null) {
                        // Marks the account as having a password; a flag value other than 0 is
                        // left as it is.
                        if (userBean.getIsPassword() == 0) {
                            userBean.setIsPassword(1);
                        }
                        // A successful response without data keeps the old login signature.
                        if (response.getData() != null) {
                            userBean.setLoginSignature(response.getData().getLoginSignature());
                        }
                        // Writes the changed bean back so the stored user reflects the new flag
                        // and signature.
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    }
                    callBack.modifySuccess();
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

    /**
     * 忘记密码
     * @param phone
     * @param password
     * @param code
     * @param callBack
     */
    @Override
    public void forgetPassword(String phone,  String password, String code, IModifyCallBack callBack) {
        // Passes when a phone is given and at least one of password or code is non-empty. For
        // example, phone present, password empty and code present is accepted, while phone present
        // with both password and code empty is rejected with 3001.
        if(TextUtils.isEmpty(phone) || (TextUtils.isEmpty(password) && TextUtils.isEmpty(code))){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        // No logged-in user is required for this flow; the cached user is read only after a
        // successful response.
        onShowLoadingDialogCallBack(callBack);
        subscribe(modifyModel.forgetPassword(phone, password, code), new AccountCenterBaseObserver<ModifyPwdBean>() {
            @Override
            public void onData(BaseResponse<ModifyPwdBean> response) {
                if(response.isSuccess()) {
                    // Read at response time because this flow does not check for a user
                    // beforehand; when none is cached, only modifySuccess is called.
                    UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
                    if (userBean != null) {
                        if (userBean.getIsPassword() == 0) {
                            userBean.setIsPassword(1);
                        }
                        if (response.getData() != null) {
                            userBean.setLoginSignature(response.getData().getLoginSignature());
                        }
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    }
                    if(callBack != null) {
                        callBack.modifySuccess();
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

    /**
     * 设置密码
     * @param password
     * @param callBack
     */
    @Override
    public void setPassword(String password, IModifyCallBack callBack) {
        if(TextUtils.isEmpty(password)){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        final UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
        if(userBean == null) {
           onErrorProcess(new ErrorEntity("3002", "\u8bf7\u767b\u5f55\u4e4b\u540e\u518d\u64cd\u4f5c", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(modifyModel.setPassword(password), new AccountCenterBaseObserver<ModifyPwdBean>() {
            @Override
            public void onData(BaseResponse<ModifyPwdBean> response) {
                if(response.isSuccess()){
                    if (userBean != null) {
                        // Setting a password sets the flag to 1 without checking its old value.
                        userBean.setIsPassword(1);
                        if (response.getData() != null) {
                            userBean.setLoginSignature(response.getData().getLoginSignature());
                        }
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                        // modifySuccess is reached only inside the non-null bean branch; the bean
                        // was checked for null before the request was started.
                        if(callBack != null) {
                            callBack.modifySuccess();
                        }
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

    /**
     * 设置昵称
     * @param nickName
     * @param callBack
     */
    @Override
    public void changeNickName(String nickName, IModifyCallBack callBack) {
        if(TextUtils.isEmpty(nickName)){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        final UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
        if(userBean == null) {
            onErrorProcess(new ErrorEntity("3002", "\u8bf7\u767b\u5f55\u4e4b\u540e\u518d\u64cd\u4f5c", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(modifyModel.changeNickName(nickName), new AccountCenterBaseObserver<NicknameInfo>() {
            @Override
            public void onData(BaseResponse<NicknameInfo> response) {
                if (response.isSuccess()) {
                    if (userBean != null) {
                        // The nickname that was sent is stored locally as given; the response data
                        // supplies only the nickname status.
                        userBean.setNickName(nickName);
                        if (response.getData() != null) {
                            userBean.setNickNameStatus(response.getData().getNickNameStatus());
                        }
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                        if (callBack != null) {
                            callBack.modifySuccess();
                        }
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

    /**
     * 绑定手机号
     * @param phone
     * @param code
     * @param callBack
     */
    @Override
    public void changePhone(String phone,final String code, IModifyCallBack callBack) {
        // Phone and code are both required; if either is empty, the result is 3001 and no request
        // is made.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        final UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
        if(userBean == null) {
            onErrorProcess(new ErrorEntity("3002", "\u8bf7\u767b\u5f55\u4e4b\u540e\u518d\u64cd\u4f5c", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(modifyModel.changePhone(phone, code), new AccountCenterBaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                if(response.isSuccess()){
                    if (userBean != null) {
                        // The local phone becomes the value passed in; the response body is not
                        // read.
                        userBean.setPhone(phone);
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                        if(callBack != null) {
                            callBack.modifySuccess();
                        }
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

    /**
     * 更换手机号
     * @param phone
     * @param code
     * @param verfyCode
     * @param callBack
     */
    @Override
    public void changeAccountPhone(String phone, String code, String verfyCode, IModifyCallBack callBack) {
        // All three values are required here, while changePhone takes only two.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(verfyCode)){
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callBack);
            return;
        }
        final UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
        if(userBean == null) {
            onErrorProcess(new ErrorEntity("3002", "\u8bf7\u767b\u5f55\u4e4b\u540e\u518d\u64cd\u4f5c", ""), callBack);
            return;
        }
        onShowLoadingDialogCallBack(callBack);
        subscribe(modifyModel.changeAccountPhone(phone, code, verfyCode), new AccountCenterBaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                if(response.isSuccess()){
                    if (userBean != null) {
                        // As in changePhone, only the phone field changes locally.
                        userBean.setPhone(phone);
                        BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                        if(callBack != null) {
                            callBack.modifySuccess();
                        }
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
    public void forgetPasswordByEmail(String account, String password, String code, IModifyCallBack callback) {
        // The email format check runs first and reports 3003 through callback.fail directly rather
        // than through onErrorProcess; like the other checks, it returns before loading is shown.
        if (!VerifyUtil.isEmail(account)) {
            if (callback != null) {
                callback.fail(new ErrorEntity("3003", "\u8bf7\u68c0\u67e5\u90ae\u7bb1\u662f\u5426\u6b63\u5e38", ""));
            }
            return;
        }
        // The same rule as forgetPassword: the account plus at least one of password or code.
        if (TextUtils.isEmpty(account) || (TextUtils.isEmpty(password) && TextUtils.isEmpty(code))) {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), callback);
            return;
        }
        onShowLoadingDialogCallBack(callback);
        // The password goes through MD5.md5 before reaching the model, whereas forgetPassword
        // hands the password over as given.
        subscribe(modifyModel.forgetPasswordByEmail(account, MD5.md5(password), code), new AccountCenterBaseObserver<ModifyPwdBean>() {
            @Override
            public void onData(BaseResponse<ModifyPwdBean> response) {
                // The cached user is changed only when the response carries a non-empty login
                // signature; otherwise success is reported and the stored user is left unchanged.
                if (response.isSuccess()) {
                    //保存新的登录态
                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().getLoginSignature())) {
                        UserBean userBean = BBAccountPersonalCenter.getDefault().getUserBean();
                        if (userBean != null) {
                            if (userBean.getIsPassword() == 0) {
                                userBean.setIsPassword(1);
                            }
                            userBean.setLoginSignature(response.getData().getLoginSignature());
                            BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                        }
                    }
                    if (callback != null) {
                        callback.modifySuccess();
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
