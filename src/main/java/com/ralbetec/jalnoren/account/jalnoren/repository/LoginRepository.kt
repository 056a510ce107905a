/*
 * Wraps the account network calls in RxJava 1 Observables, or in one case a callback. These cover
 * password and SMS login, auto-login, password reset, verification codes, third-party login, bind
 * and unbind, profile upload, logout, password change and coupon claiming. Each guarded method
 * first runs one of the check helpers at the bottom, which return "" when the input passes or a
 * user-facing message that becomes onError before any request is made. Requests go through
 * ApiManager.accountService on the io scheduler and are observed on the Android main thread, where
 * the response code or success flag is turned into a LoginResultBean or a string. Login and bind
 * state are written to AccountRepository before anything is emitted, and logout and password
 * change clear it there.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import android.text.TextUtils
import com.ralbetec.jalnoren.account.jalnoren.api.ApiManager
import com.ralbetec.jalnoren.account.jalnoren.interfaces.IAutoLoginListener
import com.ralbetec.jalnoren.account.core.AccountConfig
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.net.results.ServerListResult
import com.jalnoren.net.results.ServerResult
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BindThirdAccountBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BindThirdAccountDetailBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginResultBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.PostLoginBodyBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.PostLoginThirdLoginBodyBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean
import com.ralbetec.jalnoren.account.core.utils.AccountCheckUtil
import com.jalnoren.utils.MD5
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Stateless singleton: all persisted login, user and bind data is read from and written to
 * AccountRepository, so these methods can be called from anywhere without setup.
 */
object LoginRepository {

    /**
     * 密码登录
     */
    fun login(phone: String, password: String): Observable<LoginResultBean> {
        // The Observable is cold: validation and the request run again for each subscriber. None
        // of the emitters in this object call onCompleted, so subscribers get exactly one onNext
        // or one onError.
        return Observable.create { e ->
            val checkResult = check(phone, password)
            // The two-argument check only tests phone presence, phone length and a non-empty
            // password, so stored passwords of any length can still log in. For example, a phone
            // of "" yields "手机号不能为空" as the error message.
            if (!TextUtils.isEmpty(checkResult)) {
                e.onError(Throwable(checkResult))
                return@create
            }
            // Only the MD5 of the password goes into the body, never the raw text; the device id
            // and model are read at subscribe time.
            val businessBody = PostLoginBodyBean().login(
                AccountConfig.getDeviceId(),
                "2",
                UIUtil.getDeviceModel(),
                phone,
                MD5.md5(password)
            )

            ApiManager.accountService.login(NetUtil.createRequestBody(businessBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                    // Server-side login failures are emitted through onNext as loginError, not
                    // onError. onError is left for validation failures and transport errors, so
                    // callers must inspect the LoginResultBean.
                    override fun onNext(t: ServerListResult<LoginInfoBean>) {
                        val msgStr: String?
                        if (t.isFirstDataNotNull) {
                            val firstData = t.firstData
                            // A null code becomes "", so it matches neither branch and falls
                            // through to the server message.
                            val code = firstData.code ?: ""
                            // Code "2" asks the caller to continue with an SMS check and stores
                            // nothing. Code "1" is the only path that saves login info. Any other
                            // code uses firstData.msg.
                            when (code) {
                                "2" -> {
                                    e.onNext(LoginResultBean.smsCheck())
                                    return
                                }
                                "1" -> {
                                    // Saving before emitting means a subscriber that reads
                                    // AccountRepository inside onNext already sees the new login.
                                    AccountRepository.saveOrUpdateLoginInfo(firstData)
                                    e.onNext(LoginResultBean.loginSuccess(firstData))
                                    return
                                }
                            }
                            msgStr = firstData.msg
                        } else {
                            msgStr = t.info
                        }
                        // TextUtils.isEmpty is true for both null and "", so a missing message
                        // falls back to the generic "登录失败".
                        if (TextUtils.isEmpty(msgStr)) {
                            e.onNext(LoginResultBean.loginError("登录失败"))
                        } else {
                            e.onNext(LoginResultBean.loginError(msgStr))
                        }
                    }

                    // The original throwable is dropped and replaced by a fixed network message,
                    // so the cause is not visible to callers.
                    override fun onError(error: Throwable) {
                        e.onError(Throwable("登录失败,请检查网络设置。"))
                    }
                })
        }
    }



    /**
     * 自动登录
     * @param token
     */
    fun autoLogin(token: String?, callback: IAutoLoginListener) {
        // Unlike the other methods, this one reports through IAutoLoginListener and sends its
        // request as soon as it is called, not on subscription. A null or empty token fails
        // immediately with no request.
        if (TextUtils.isEmpty(token)) {
            callback.fail("Token为空")
            return
        }
        ApiManager.accountService.autoLogin(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                // Success needs first data with code exactly "1". Every failure message here comes
                // from t.info, even when first data exists, unlike login, which prefers
                // firstData.msg.
                override fun onNext(t: ServerListResult<LoginInfoBean>) {
                    var msgStr: String?
                    if (t.isFirstDataNotNull) {
                        val loginInfo = t.firstData
                        val code = loginInfo.code
                        if ("1" == code) {
                            AccountRepository.saveOrUpdateLoginInfo(loginInfo)
                            callback.success(loginInfo)
                            return
                        }
                    }
                    msgStr = t.info
                    if (TextUtils.isEmpty(msgStr)) {
                        callback.fail("登录失败")
                    } else {
                        // 错误码含400时终止自动登录
                        if (t.isNotEmpty) {
                            val code = t.firstData.code ?: ""
                            if (code.isNotEmpty()  && code.contains("400")) {
                                callback.stop(msgStr)
                                return
                            }
                        }
                        callback.fail(msgStr)
                    }
                }

                // Any transport error ends in fail, never stop, so network trouble does not end
                // auto-login the way a "400" code does.
                override fun onError(e: Throwable) {
                    callback.fail("登录失败,请检查网络设置。")
                }
            })
    }


    /**
     * 重置密码
     */
    fun resetPassword(phone: String, code: String, new_password: String): Observable<String> {
        return Observable.create { e ->
            val checkResult = check(phone, new_password, code)
            // The three-argument check also requires a new password of 8 to 16 characters and a
            // non-empty code. A 7-character password therefore gives "密码长度应为8-16位" before the code
            // is checked.
            if (!TextUtils.isEmpty(checkResult)) {
                e.onError(Throwable(checkResult))
                return@create
            }
            // Only the hashed new password is sent; the verification code goes as entered.
            val password = MD5.md5(new_password)
            ApiManager.accountService.resetPassword(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                    override fun onNext(t: ServerListResult<LoginInfoBean>) {
                        // Success needs both isSuccess and a non-empty list. The returned login
                        // info is not saved here; only the fixed message string is emitted.
                        if (t.isSuccess && t.isNotEmpty) {
                            e.onNext("密码已设置，自动登录中")
                            return
                        }
                        // With no server info, the fallback is the same text as the
                        // transport-error case, so the two cannot be told apart.
                        if (!TextUtils.isEmpty(t.info)) {
                            e.onError(Throwable(t.info))
                        } else {
                            e.onError(Throwable("重置密码失败"))
                        }
                    }

                    override fun onError(error: Throwable) {
                        e.onError(Throwable("重置密码失败"))
                    }
                })
        }
    }

    /**
     * 短信登录
     */
    fun smsLogin(phone: String, code: String): Observable<LoginResultBean> {
        // Same flow as password login, but the SMS code goes into the body unhashed and no
        // password rules apply.
        return Observable.create { e ->
            val checkResult = smsCheck(phone, code)
            // smsCheck checks the phone first and the code last, so an empty phone and an empty
            // code report only the phone message.
            if (!TextUtils.isEmpty(checkResult)) {
                e.onError(Throwable(checkResult))
                return@create
            }
            val businessBody = PostLoginBodyBean().smsLogin(
                AccountConfig.getDeviceId(),
                "2",
                UIUtil.getDeviceModel(),
                phone,
                code
            )
            ApiManager.accountService.login(NetUtil.createRequestBody(businessBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                    // Same result mapping as password login: "2" still emits smsCheck even after
                    // an SMS login, "1" saves and succeeds, and anything else yields loginError.
                    override fun onNext(t: ServerListResult<LoginInfoBean>) {
                        val msgStr: String?
                        if (t.isFirstDataNotNull) {
                            val firstData = t.firstData
                            // This local code shadows the SMS code parameter inside onNext, so the
                            // parameter cannot be reached here.
                            val code = firstData.code ?: ""
                            when (code) {
                                "2" -> {
                                    e.onNext(LoginResultBean.smsCheck())
                                    return
                                }
                                "1" -> {
                                    AccountRepository.saveOrUpdateLoginInfo(firstData)
                                    e.onNext(LoginResultBean.loginSuccess(firstData))
                                    return
                                }
                            }
                            msgStr = firstData.msg
                        } else {
                            msgStr = t.info
                        }
                        if (TextUtils.isEmpty(msgStr)) {
                            e.onNext(LoginResultBean.loginError("登录失败"))
                        } else {
                            e.onNext(LoginResultBean.loginError(msgStr))
                        }
                    }

                    override fun onError(error: Throwable) {
                        e.onError(Throwable("登录失败,请检查网络设置。"))
                    }
                })
        }
    }

    /**
     * 获取验证码
     */
    fun sendCode(phone: String): Observable<String> {
        // Only the phone is validated; the request is the same for any later use of the code,
        // whether reset or SMS login.
        return Observable.create { e ->
            val checkResult = checkPhone(phone)
            if (!TextUtils.isEmpty(checkResult)) {
                e.onError(Throwable(checkResult))
                return@create
            }

            ApiManager.accountService.postVerificationCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerResult<Any>>() {
                    override fun onNext(t: ServerResult<Any>) {
                        // The success toast is shown here as well as emitted, so a caller that
                        // also shows a toast will display it twice.
                        if (t.isSuccess) {
                            ToastUtil.showToastShort("验证码发送成功")
                            e.onNext("验证码发送成功")
                            return
                        }
                        if (!TextUtils.isEmpty(t.info)) {
                            e.onError(Throwable(t.info))
                        } else {
                            // An unsuccessful response with empty info reuses the network-failure
                            // message.
                            e.onError(Throwable("验证码发送失败,请检查网络。"))
                        }
                    }

                    override fun onError(error: Throwable) {
                        e.onError(Throwable("验证码发送失败,请检查网络。"))
                    }
                })

        }
    }

    /* ************************** 三方登录相关 ****************************/
    /**
     * 三方登录
     */
    fun thirdLogin(thirdLoginDataBean: ThirdLoginDataBean): Observable<LoginResultBean> {
        // No local validation runs; the ThirdLoginDataBean fields are forwarded as given, and the
        // third-party payload is nested inside the usual device fields.
        return Observable.create { s ->
            val businessBody =
                PostLoginThirdLoginBodyBean(
                    thirdLoginDataBean.third,
                    thirdLoginDataBean.access_token,
                    thirdLoginDataBean.open_id,
                    thirdLoginDataBean.union_id
                )

            val params = PostLoginBodyBean().thirdLogin(
                AccountConfig.getDeviceId(),
                "2",
                UIUtil.getDeviceModel(),
                businessBody
            )

            ApiManager.accountService.login(NetUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {

                    override fun onNext(t: ServerListResult<LoginInfoBean>) {
                        if (t.isFirstDataNotNull) {
                            val firstData = t.firstData
                            // Only code "1" logs in. Any other code, including null, emits
                            // bindingAccount with the original ThirdLoginDataBean, which the
                            // caller can pass to bindThirdAccount. Only missing first data reaches
                            // the message path below.
                            when (firstData.code ?: "") {
                                "1" -> {
                                    AccountRepository.saveOrUpdateLoginInfo(firstData)
                                    s.onNext(LoginResultBean.loginSuccess(firstData))
                                    return
                                }
                                else -> {
                                    s.onNext(LoginResultBean.bindingAccount(thirdLoginDataBean))
                                    return
                                }
                            }
                        }
                        val msgStr = t.info
                        if (TextUtils.isEmpty(msgStr)) {
                            s.onNext(LoginResultBean.loginError("登录失败"))
                        } else {
                            s.onNext(LoginResultBean.loginError(msgStr))
                        }
                    }

                    override fun onError(error: Throwable) {
                        s.onError(Throwable("登录失败,请检查网络设置。"))
                    }
                })
        }
    }

    /**
     * 绑定 三方账号
     */
    fun bindThirdAccount(bean: ThirdLoginDataBean): Observable<ThirdBindInfoBean> {
        // Uses a plain rx Observer rather than BaseObserver, so transport errors are forwarded
        // unchanged instead of being replaced with a fixed message.
        return Observable.create { s ->
            val params = BindThirdAccountBean(
                bean.third,
                BindThirdAccountDetailBean(
                    bean.open_id,
                    bean.union_id,
                    bean.nickname,
                    bean.avatar,
                    bean.access_token,
                    bean.status
                )
            )
            ApiManager.accountService.bindThirdAccount(NetUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ServerResult<Any>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        s.onError(e)
                    }

                    override fun onNext(t: ServerResult<Any>) {
                        if (t.isSuccess) {
                            // Starts from the stored bind info so that an existing flag for the
                            // other provider is kept. When nothing is stored, a new
                            // ThirdBindInfoBean is built with the arguments shown.
                            var thirdBindInfoBean = AccountRepository.bindInfo
                            if (thirdBindInfoBean == null) {
                                // 尚无绑定信息时新建
                                thirdBindInfoBean = ThirdBindInfoBean(null, null, 3, null)
                            }
                            // Only the exact strings "HuaWei" and "XiaoMi" change a flag. Any
                            // other third value still persists and emits the bean unchanged.
                            if (bean.third == "HuaWei") {
                                thirdBindInfoBean.huaweiIsBinded = true
                            } else if (bean.third == "XiaoMi") {
                                thirdBindInfoBean.xiaomiIsBinded = true
                            }

                            // Persisted before emitting, so subscribers reading AccountRepository
                            // in onNext see the updated flags.
                            AccountRepository.updateThirdBind(thirdBindInfoBean)

                            s.onNext(thirdBindInfoBean)
                            return
                        } else {
                            s.onError(Throwable(""))
                        }
                    }
                })
        }
    }

    /**
     * 解绑 三方账号
     */
    fun unBindThirdAccount(bean: ThirdLoginDataBean): Observable<String> {
        // Builds the same request body as bindThirdAccount; only the endpoint and the flag values
        // differ.
        return Observable.create { s ->
            val params = BindThirdAccountBean(
                bean.third,
                BindThirdAccountDetailBean(
                    bean.open_id,
                    bean.union_id,
                    bean.nickname,
                    bean.avatar,
                    bean.access_token,
                    bean.status
                )
            )
            ApiManager.accountService.unBindThirdAccount(NetUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerResult<Any>>() {
                    // This override passes the throwable through unchanged, unlike the login
                    // methods, which replace it with a fixed message.
                    override fun onError(e: Throwable) {
                        s.onError(e)
                    }

                    override fun onNext(t: ServerResult<Any>) {
                        // On failure, t.info is passed as the error message even if it is null or
                        // empty.
                        if (!t.isSuccess) {
                            s.onError(Throwable(t.info))
                            return
                        }

                        // Mirror of the bind path: the matching provider flag is set to false and
                        // stored, and other providers' flags are kept.
                        var thirdBindInfoBean = AccountRepository.bindInfo
                        if (thirdBindInfoBean == null) {
                            // 尚无绑定信息时新建
                            thirdBindInfoBean = ThirdBindInfoBean(null, null, 3, null)
                        }
                        if (bean.third == "HuaWei") {
                            thirdBindInfoBean.huaweiIsBinded = false
                        } else if (bean.third == "XiaoMi") {
                            thirdBindInfoBean.xiaomiIsBinded = false
                        }

                        AccountRepository.updateThirdBind(thirdBindInfoBean)
                        // Success is signalled by an empty string, so callers should rely on
                        // onNext versus onError, not on the text.
                        s.onNext("")
                    }
                })
        }
    }

    /* ************************* 用户资料相关 ***************************/
    /**
     * 上传用户信息
     */
    fun updateUserInfo(userInfo: UserInfoBean): Observable<LoginInfoBean> {
        // The user info is serialized with AccountRepository.gson as a JSON array of one element
        // and sent as a string, not as a request body.
        return Observable.create { e ->
            val json = AccountRepository.gson.toJson(arrayOf(userInfo))
            ApiManager.accountService.updateUser(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                    override fun onError(error: Throwable) {
                        e.onError(error)
                    }

                    override fun onNext(t: ServerListResult<LoginInfoBean>) {
                        // On success, the first returned entry replaces the stored login info, and
                        // updateUserInfoVar(false) is called before emitting. The same repository
                        // state is what isUpdateUserInfo is asked about in postLogout and
                        // updatePassword.
                        if (t.isSuccess && t.isNotEmpty) {
                            AccountRepository.saveOrUpdateLoginInfo(t.firstData)
                            AccountRepository.updateUserInfoVar(false)
                            e.onNext(t.firstData)
                        } else {
                            // Any unsuccessful or empty response becomes an error with no message.
                            e.onError(Throwable())
                        }
                    }
                })
        }
    }

    /**
     * 登出
     */
    fun postLogout(): Observable<String> {
        // Whether a user is logged in is judged only by a non-empty stored phone; the device id is
        // read whatever the outcome.
        return Observable.create { e ->
            val phone = AccountRepository.userInfo?.phone
            val deviceId = AccountConfig.getDeviceId()

            if (!TextUtils.isEmpty(phone)) {
                // When isUpdateUserInfo reports pending changes, the stored profile is uploaded
                // first. That call is fire-and-forget, with an empty observer and an ignored
                // result.
                if (AccountRepository.isUpdateUserInfo()) {
                    val userInfoBean = AccountRepository.userInfo!!
                    ApiManager.accountService.updateUser(AccountRepository.gson.toJson(arrayOf(userInfoBean)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {})
                }
                // The logout request is also fire-and-forget. Local data is cleared and "" is
                // emitted at once, before either request has answered.
                ApiManager.accountService.postLogout(phone, deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ServerResult<Any>>() {})
                AccountRepository.clearUserData()
                e.onNext("")
            } else {
                // The not-logged-in case is also sent through onNext, so callers tell the two
                // outcomes apart by the string, "" versus this message.
                e.onNext("用户未登陆")
            }
        }
    }

    /**
     * 修改密码
     */
    fun updatePassword(phone: String, oldPwd: String, newPwd: String): Observable<String> {
        return Observable.create { e ->
            val checkResult = checkPwd(oldPwd, newPwd)
            // checkPwd validates only the two passwords; the phone argument is passed to the
            // server unchecked.
            if (!TextUtils.isEmpty(checkResult)) {
                e.onError(Throwable(checkResult))
                return@create
            }
            // A pending profile upload is started through updateUserInfo, a cold Observable that
            // only runs because it is subscribed here. It is not awaited, so it races with the
            // password request.
            if (AccountRepository.isUpdateUserInfo()) {
                val userInfoBean = AccountRepository.userInfo
                if (userInfoBean != null) {
                    updateUserInfo(userInfoBean).subscribe(object : BaseObserver<LoginInfoBean>() {})
                }
            }
            // Both passwords are sent only as MD5 hashes.
            val oldPassword = MD5.md5(oldPwd)
            val newPassword = MD5.md5(newPwd)

            ApiManager.accountService.updatePassword(phone, oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ServerListResult<LoginInfoBean>>() {
                    override fun onNext(t: ServerListResult<LoginInfoBean>) {
                        // Success is judged solely by the presence of first data. Stored user data
                        // is then cleared, which is why the message asks the user to log in again
                        // manually.
                        if (t.isFirstDataNotNull) {
                            AccountRepository.clearUserData()
                            e.onNext("修改成功，请手动登录")
                            return
                        }
                        if (!TextUtils.isEmpty(t.info)) {
                            e.onError(Throwable(t.info))
                        } else {
                            e.onError(Throwable("修改失败,请检查网络设置。"))
                        }
                    }

                    // Transport errors are replaced by the same fixed text used when the server
                    // gives no info.
                    override fun onError(error: Throwable) {
                        e.onError(Throwable("修改失败,请检查网络设置。"))
                    }
                })
        }
    }

    /**
     * 领取优惠券
     */
    fun gainCoupon() {
        // Fire-and-forget: nothing is returned and the response is ignored, so callers cannot
        // learn whether a coupon was granted.
        ApiManager.accountService.gainCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ServerResult<Any>>() {})
    }

    /* *************************** 账号检查相关 ***************************/
    // password 未 md5
    internal fun check(phone: String, password: String, code: String): String {
        // Checks run in a fixed order and the first failure wins. A valid phone with password
        // "abc" and an empty code returns the length message, not the code message.
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        if (!AccountCheckUtil.isPhoneLength(phone)) {
            return "请输入正确的手机号"
        }
        if (TextUtils.isEmpty(password)) {
            return "密码不能为空"
        }
        // The bounds are inclusive: lengths 8 and 16 pass, while 7 and 17 return the same message.
        if (password.length < 8) {
            return "密码长度应为8-16位"
        }
        if (password.length > 16) {
            return "密码长度应为8-16位"
        }
        if (TextUtils.isEmpty(code)) {
            return "验证码不能为空"
        }
        return ""
    }

    /**
     * Used by login: it has no length rule, unlike the three-argument check used for reset.
     */
    internal fun check(phone: String, password: String): String {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        if (!AccountCheckUtil.isPhoneLength(phone)) {
            return "请输入正确的手机号"
        }
        if (TextUtils.isEmpty(password)) {
            return "密码不能为空"
        }

        return ""
    }

    /**
     * Used by smsLogin; an empty result string means the input passed.
     */
    internal fun smsCheck(phone: String, code: String): String {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        if (!AccountCheckUtil.isPhoneLength(phone)) {
            return "请输入正确的手机号"
        }

        if (TextUtils.isEmpty(code)) {
            return "验证码不能为空"
        }
        return ""
    }

    /**
     * Used by sendCode; it runs the same two phone tests that begin every other check helper.
     */
    internal fun checkPhone(phone: String): String {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        if (!AccountCheckUtil.isPhoneLength(phone)) {
            return "请输入正确的手机号"
        }
        return ""
    }

    /**
     * Order matters. Empty old, empty new, identical passwords, then length. For old "abc12345"
     * and new "abc12345", the "same password" message wins even though both lengths are valid.
     */
    fun checkPwd(password: String, newpassword: String): String {
        if (TextUtils.isEmpty(password)) {
            return "密码不能为空"
        }
        if (TextUtils.isEmpty(newpassword)) {
            return "新密码不能为空"
        }
        if (TextUtils.equals(password, newpassword)) {
            return "新密码不能和旧密码相同"
        }
        // The 8 to 16 length rule applies only to the new password; the old one need only be
        // non-empty.
        if (newpassword.length < 8) {
            return "密码长度应为8-16位"
        }
        if (newpassword.length > 16) {
            return "密码长度应为8-16位"
        }
        return ""
    }

}
