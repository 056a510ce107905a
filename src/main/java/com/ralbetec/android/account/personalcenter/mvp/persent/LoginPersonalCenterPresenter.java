/*
 * Turns each login request from the UI into one LoginModel call and subscribes an
 * AccountCenterBaseObserver to the returned observable. Most flows share one shape: check the
 * arguments, show loading through the base presenter, send the request, and on a successful
 * response pass the UserBean to BBAccountPersonalCenter.updateUserInfo, send a broadcast to
 * CheckOnlyDeviceReceiver and call loginSuccess. Failures go through onErrorProcess, and
 * completion goes through onAfterCallBack. The QR-code result flow is different: it polls on a
 * main-looper Handler every 3000 ms until a successful response arrives. The polling state is held
 * in mHandler and mGetLoginResultRunnable, and onDestroy clears it.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.util.VerifyUtil;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.CheckOnlyDeviceReceiver;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ILogin;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICourseLoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.OnGetLoginQRCodeCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.ralbetec.jalnoren.network.encrypt.MD5;

/**
 * Implements every ILogin entry point using one LoginModel instance. The only state kept between
 * calls is the QR polling handler and its current task.
 */
public class LoginPersonalCenterPresenter extends BasePersonalCenterPresenter implements ILogin {
    /**
     * Created once in the constructor. Each public method calls exactly one of its request
     * builders and hands the result to subscribe.
     */
    private LoginModel mLoginModel;
    /**
     * Stays null until the first getQRCodeLoginResult call creates it. That is why onDestroy
     * checks it for null before using it.
     */
    private Handler mHandler;
    /**
     * The current polling task. The QR observer reposts it only while it is non-null, so setting
     * it to null in onDestroy ends the loop even if a response arrives later.
     */
    private Runnable mGetLoginResultRunnable;

    public LoginPersonalCenterPresenter(FragmentActivity activity) {
        super(activity);
        // The model is ready before any login method can run, so none of them needs to check it
        // for null.
        mLoginModel = new LoginModel();
    }

    /**
     * 账号或者手机号登录（密码或验证码）
     */
    @Override
    public void loginByPwdOrSms(String account, String password, String captcha, final ILoginCallBack loginCallBack) {
        // 参数校验
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(captcha)) {
            // Rejects the call only when both secrets are empty, so either one is enough. For
            // example, password "" with captcha "123456" passes. The account itself is not checked
            // here.
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            // The early return happens before onShowLoadingDialogCallBack, so rejected input never
            // starts a loading state.
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }

        // Loading starts only after validation passes. The observer's onAfter later calls
        // onAfterCallBack with the same callback to close this step.
        onShowLoadingDialogCallBack(loginCallBack);

        LoginReq loginReq = new LoginReq();
        // 手机号或者账号
        loginReq.setPhone(account);
        if (!TextUtils.isEmpty(password)) {
            // Only the MD5 hash of the password goes into the request, never the raw text. If both
            // password and captcha are given, both fields are set.
            loginReq.setPassword(MD5.md5(password));
        }
        if (!TextUtils.isEmpty(captcha)) {
            loginReq.setCaptchaNo(captcha);
        }
        // onData acts only when isSuccess is true. A response that is not a success gets no
        // loginSuccess call from this class.
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    // The order is fixed: store the user, send the same-device broadcast, then
                    // call loginSuccess. The callback therefore runs after both side effects.
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                // Called for every completed request through the base observer, so the loading
                // shown at the start is closed the same way on every path.
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };

        // subscribe links the model's observable to this observer; the request is made through the
        // base presenter.
        subscribe(mLoginModel.loginByPwdOrSms(loginReq), localObserver);
    }

    /**
     * 自动登录（前提是本地自动缓存User信息）
     */
    @Override
    public void loginAuto(final ILoginCallBack loginCallBack) {
        // 本地没有缓存用户信息时无法自动登录
        if (BBAccountPersonalCenter.getDefault().getUserBean() == null) {
            // With no cached user there is no request and no loading step, but onAfter still runs
            // so the caller sees the attempt as finished.
            if (null != loginCallBack) {
                loginCallBack.onAfter();
            }
            return;
        }

        // Loading is shown only once a cached user is known to exist.
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };

        // The model call takes no arguments; all request data comes from inside LoginModel.
        subscribe(mLoginModel.loginAuto(), localObserver);
    }

    /**
     * 手机登录或者注册
     */
    @Override
    public void phoneLoginOrRegister(String mobilePhone, String verifyCode, ILoginCallBack loginCallBack) {
        // 参数校验
        if (TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(verifyCode)) {
            // Unlike loginByPwdOrSms, this path needs both the phone and the verify code.
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }

        // Builds the same LoginReq type as the password path, but sets no password.
        LoginReq loginReq = new LoginReq();
        loginReq.setPhone(mobilePhone);
        loginReq.setCaptchaNo(verifyCode);
        // Delegates to the LoginReq overload, which performs no checks of its own. Validation
        // happens only when callers use this string form.
        phoneLoginOrRegister(loginReq, loginCallBack);
    }

    /**
     * 手机登录或者注册
     */
    @Override
    public void phoneLoginOrRegister(LoginReq loginReq, final ILoginCallBack loginCallBack) {

        // No argument checks here. Callers that pass a LoginReq directly must fill it in
        // themselves.
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };

        // Success handling is the same as in the other login paths.
        subscribe(mLoginModel.phoneLoginOrRegister(loginReq), localObserver);
    }

    /**
     * 第三方登录并自动注册
     */
    @Override
    public void loginByThirdAutoRegister(ThirdLoginReq thirdLoginReq, final ILoginCallBack loginCallBack) {
        // The ThirdLoginReq is sent unchecked; validating it is left to the caller or the server.
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    // On success the provider from thirdLoginReq.getOAuthProvider() is also saved
                    // under login_third_type. This happens only after the broadcast and before
                    // loginSuccess, so a failed login leaves the saved value untouched.
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    // 记住第三方登录类型
                    SpUtil.getInstance().set("login_third_type", thirdLoginReq.getOAuthProvider());
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };

        subscribe(mLoginModel.loginByThirdAutoRegister(thirdLoginReq), localObserver);
    }

    /**
     * 华为登录并自动注册
     */
    @Override
    public void loginHsm(String openid, String accesstoken, String unionId, String nickname, String headimgurl, ILoginCallBack loginCallBack) {
        // None of the five strings is checked before the request.
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    // 记住第三方登录类型
                    SpUtil.getInstance().set("login_third_type", 7);
                    // Before this callback the fixed value 7 has been saved under
                    // login_third_type. The same value is passed as the first argument to
                    // loginByHms below.
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };
        // The literal 7 here must stay in step with the value saved to SpUtil in onData.
        subscribe(mLoginModel.loginByHms(7, openid, accesstoken, unionId, nickname, headimgurl), localObserver);
    }

    /**
     * 小米登录并自动注册
     */
    @Override
    public void loginMi(String cookieSetName, String cookieSetValue, String cookieMid, String session, ILoginCallBack loginCallBack) {
        // The four cookie and session strings are forwarded unchecked.
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    // 记住第三方登录类型
                    SpUtil.getInstance().set("login_third_type", 11);
                    // The fixed value 11 was saved under login_third_type just before this
                    // callback. It is written only on success.
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };
        // Unlike loginByHms, no type value goes to the model; 11 appears only in the saved
        // preference.
        subscribe(mLoginModel.loginByMi(cookieSetName, cookieSetValue, cookieMid, session), localObserver);
    }

    /**
     * 分享签名登录
     */
    @Override
    public void loginShareSign(String shareId, String platform, String shareSign, ILoginCallBack loginCallBack) {
        // All three share values are required; if any one is empty, the request is skipped.
        if (TextUtils.isEmpty(shareId) || TextUtils.isEmpty(platform) || TextUtils.isEmpty(shareSign)) {
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };
        // This path saves no login_third_type, unlike the third-party paths.
        subscribe(mLoginModel.loginShareSign(shareId, platform, shareSign), localObserver);
    }

    /**
     * 登录或者更新用户信息
     */
    @Override
    public void loginOrUpdateUser(String nickname, String headIcon, String verifyCode, int deviceType, String mobilePhone, final ICourseLoginCallBack loginCallBack) {
        // 参数校验
        if (TextUtils.isEmpty(mobilePhone)) {
            // Only mobilePhone is required; nickname, headIcon and verifyCode can be empty and are
            // still sent.
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }

        onShowLoadingDialogCallBack(loginCallBack);

        // Uses CourseUserBean and ICourseLoginCallBack instead of UserBean. onErrorProcess and
        // onAfterCallBack are given this callback type as well.
        AccountCenterBaseObserver<CourseUserBean> localObserver = new AccountCenterBaseObserver<CourseUserBean>() {
            @Override
            public void onData(BaseResponse<CourseUserBean> response) {
                // On success this path sends the broadcast but makes no updateUserInfo call, so
                // nothing is stored through BBAccountPersonalCenter.
                if (response.isSuccess()) {
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        // The response data is read only when there is a callback to receive it.
                        CourseUserBean courseUserBean = response.getData();
                        loginCallBack.loginSuccess(courseUserBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };

        subscribe(mLoginModel.loginOrUpdateUser(nickname, headIcon, verifyCode, deviceType, mobilePhone), localObserver);
    }

    /**
     * 邮箱登录
     */
    @Override
    public void loginByEmail(String email, String password, String captcha, final ILoginCallBack loginCallBack) {
        if (!VerifyUtil.isEmail(email)) {
            // The format check runs first and reports straight to fail with code "3003". It does
            // not go through onErrorProcess, and no loading was started yet.
            if (null != loginCallBack) loginCallBack.fail(new ErrorEntity("3003", "请检查邮箱是否正常", ""));
            return;
        }

        // 参数校验
        if (TextUtils.isEmpty(email) || (TextUtils.isEmpty(password) && TextUtils.isEmpty(captcha))) {
            // Same rule as loginByPwdOrSms: the email plus at least one of password or captcha.
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }

        // Loading starts only after both checks pass.
        onShowLoadingDialogCallBack(loginCallBack);

        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };
        // Empty inputs become "" rather than null, and a non-empty password is MD5-hashed. For
        // example, password null with captcha "8421" sends password "" and captcha "8421".
        password = TextUtils.isEmpty(password) ? "" : MD5.md5(password);
        captcha = TextUtils.isEmpty(captcha) ? "" : captcha;
        // The adjusted values are reassigned to the parameters just before subscribe. The observer
        // built above does not read them.
        subscribe(mLoginModel.loginByEmail(email, password, captcha), localObserver);
    }

    /**
     * 一键登录
     */
    @Override
    public void openOne235Login(String token, int platform, String extra, final ILoginCallBack loginCallBack) {
        // 参数校验
        if (TextUtils.isEmpty(token)) {
            // Only the token is required; platform and extra go to the model unchecked.
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };
        // Success handling is the same as in the other UserBean login paths.
        subscribe(mLoginModel.openOne235Login(token, platform, extra), localObserver);
    }

    /**
     * 通过外部传递过来的login_sign登录
     */
    @Override
    public void loginByTokenSign(String loginSign, ILoginCallBack loginCallBack) {
        // 参数校验
        if (TextUtils.isEmpty(loginSign)) {
            // An empty loginSign fails with code "3001" before any request is made.
            ErrorEntity errorEntity = new ErrorEntity("3001", "参数不能为空，请检查", "");
            onErrorProcess(errorEntity, loginCallBack);
            return;
        }
        onShowLoadingDialogCallBack(loginCallBack);
        AccountCenterBaseObserver<UserBean> localObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onData(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    if (null != loginCallBack) {
                        loginCallBack.loginSuccess(userBean);
                    }
                }
            }

            @Override
            public void onAfter() {
                onAfterCallBack(loginCallBack);
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, loginCallBack);
            }
        };
        // The sign is forwarded as given.
        subscribe(mLoginModel.loginByTokenSign(loginSign), localObserver);
    }

    /**
     * 获取微信小程序二维码
     */
    @Override
    public void getWeChatLoginQrCode(final OnGetLoginQRCodeCallback loginQRCodeCallback) {
        // Without a callback there is nowhere to deliver the QR code, so no request is made.
        if (loginQRCodeCallback == null) return;
        // No loading dialog is shown for this request, so onAfter has nothing to close.
        AccountCenterBaseObserver<LoginQRCodeBean> baseObserver = new AccountCenterBaseObserver<LoginQRCodeBean>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // Network errors and non-success responses both reach the same onFail call, which
                // carries no error detail.
                loginQRCodeCallback.onFail();
            }

            @Override
            public void onData(BaseResponse<LoginQRCodeBean> response) {
                if (response.isSuccess()) {
                    // Reads the public data field directly instead of calling getData.
                    loginQRCodeCallback.onSuccess(response.data);
                } else {
                    loginQRCodeCallback.onFail();
                }
            }
        };
        // The model picks the default QR parameters in this overload.
        subscribe(mLoginModel.getQRCode(), baseObserver);
    }

    /**
     * 获取微信小程序二维码
     */
    @Override
    public void getWeChatLoginQrCode(String env, int width, int height, String oneClickAuthToken, final OnGetLoginQRCodeCallback loginQRCodeCallback) {
        // Same delivery rules as the no-argument overload.
        if (loginQRCodeCallback == null) return;
        AccountCenterBaseObserver<LoginQRCodeBean> baseObserver = new AccountCenterBaseObserver<LoginQRCodeBean>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                loginQRCodeCallback.onFail();
            }

            @Override
            public void onData(BaseResponse<LoginQRCodeBean> response) {
                if (response.isSuccess()) {
                    loginQRCodeCallback.onSuccess(response.data);
                } else {
                    loginQRCodeCallback.onFail();
                }
            }
        };
        // env, width, height and oneClickAuthToken are passed on unchanged; none of them is
        // validated here.
        subscribe(mLoginModel.getQRCode(env, width, height, oneClickAuthToken), baseObserver);
    }

    /**
     * 根据id获取微信扫码登录后的结果
     */
    @Override
    public void getQRCodeLoginResult(final String id, final ILoginCallBack loginCallback) {
        onShowLoadingDialogCallBack(loginCallback);
        // With no callback, polling is never started.
        if (loginCallback == null) return;
        if (mHandler == null) {
            // A main-looper Handler makes every delayed retry run on the main thread, whichever
            // thread first called this method.
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Clears any pending retry from an earlier call, so only the newest id is polled.
        mHandler.removeCallbacksAndMessages(null);
        // 每三秒钟循环调用是否扫码
        mGetLoginResultRunnable = new Runnable() {
            @Override
            public void run() {
                realGetQRCodeLoginResult(id, loginCallback);
            }
        };
        // The first request runs right away on the calling thread. Later runs are posted by the
        // observer with a 3000 ms delay, each capturing this id and callback.
        mGetLoginResultRunnable.run();
    }

    /**
     * 根据id获取微信扫码登录后的结果
     */
    private void realGetQRCodeLoginResult(String qrCodeId, final ILoginCallBack loginCallback) {
        // Both a non-success response and an error schedule the next poll; only a successful
        // response ends the loop.
        AccountCenterBaseObserver<UserBean> baseObserver = new AccountCenterBaseObserver<UserBean>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // 继续请求接口
                if (mGetLoginResultRunnable != null) {
                    // The next poll is queued before fail is called, so fail can fire on every
                    // failed attempt while polling goes on.
                    mHandler.postDelayed(mGetLoginResultRunnable, 3000);
                }
                if (loginCallback != null) {
                    loginCallback.fail(errorEntity);
                }
            }

            @Override
            public void onData(BaseResponse<UserBean> response) {
                // Example: two non-success responses and then a success give requests at about 0
                // s, 3 s and 6 s, plus response time, and loginSuccess runs once.
                if (response.isSuccess()) {
                    UserBean userBean = response.getData();
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean);
                    // 登录完成后，发送广播，可用来检测同设备登录
                    BBModuleManager.getContext().sendBroadcast(new Intent(BBModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                    // This method is reached only through the runnable built in
                    // getQRCodeLoginResult, which has already returned on a null callback. That is
                    // why there is no null check here.
                    loginCallback.loginSuccess(userBean);
                    // onAfter is empty in this observer, so the loading shown at the start is
                    // closed here, and only on success.
                    onAfterCallBack(loginCallback);
                } else {
                    // 继续请求接口
                    if (mGetLoginResultRunnable != null) {
                        // The retry is posted again only while the runnable is still set, so
                        // polling stops once onDestroy has run.
                        mHandler.postDelayed(mGetLoginResultRunnable, 3000);
                    }
                }
            }
        };
        subscribe(mLoginModel.getQRCodeLoginResult(qrCodeId), baseObserver);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Base teardown runs first; the polling cleanup follows.
        super.onDestroy(owner);
        if (mHandler != null) {
            if (mGetLoginResultRunnable != null) {
                // Removing the task drops any queued retry. Setting the field to null stops an
                // in-flight response from posting a new one.
                mHandler.removeCallbacks(mGetLoginResultRunnable);
                mGetLoginResultRunnable = null;
            }
            // Also clears any other messages left on the shared handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
