/*
 * Provides the shared behaviour of the login dialogs: password, SMS-code and third-party login,
 * password reset, account binding and the countdown before an SMS code can be resent. Each network
 * call subscribes to a repository observable and shows the shared loadingDialog while it waits. On
 * the result it shows a toast, ends the dialog through loginSucceed, loginCancel or loginClose, or
 * opens another screen through loginGroup. Screen changes close this dialog with closeDialog,
 * which skips the group callbacks. The countdown keeps its state in time and reports each tick
 * through changeCodeText.
 */
package com.ralbetec.jalnoren.account.jalnoren.login

import android.content.Context
import android.os.Handler
import android.text.TextUtils

import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.jalnoren.repository.LoginRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.ThirdLoginRepository
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginResultBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.manager.HuaweiLoginManager
import com.ralbetec.jalnoren.account.core.utils.ToastUtil

abstract class BaseLoginDialog(context: Context) : BaseDialog(context) {

    /**
     * One instance is reused by every operation, so a title set by showLoading or by the binding
     * flow stays until another call changes it.
     */
    val loadingDialog: LoadingDialog = LoadingDialog(context).apply {
        setTitle("请稍后")
    }

    /**
     * This is set from outside the class. While it is null, the show methods, the group callbacks
     * and thirdLogin do nothing, but bindThirdLogin throws on its !!.
     */
    var loginGroup: BaseLoginGroup? = null

    /**
     * 短信验证码重新计时
     */
    private var time = 60
    /**
     * Handler() binds to the looper of the thread that constructs the dialog, so countdown ticks
     * run on that thread. runnable is one shared instance so that removeCallbacks can cancel a
     * pending tick.
     */
    private val handler = Handler()
    private val runnable = Runnable { countDown() }

    /**
     * Called with false and the remaining seconds on each tick, and with true when the countdown
     * ends; it does nothing unless overridden.
     */
    open fun changeCodeText(isEnabled: Boolean, text: String) {
    }

    //显示登录界面
    fun showLogin() {
        // Asks the group to open the next screen before closing this one. Because closeDialog does
        // not notify the group, the flow is not reported as cancelled.
        loginGroup?.showLogin(context)
        closeDialog()
    }

    //显示短信验证码登录
    fun showSmsLogin() {
        loginGroup?.showSmsLogin(context)
        closeDialog()
    }

    //显示短信验证码验证界面
    fun showSmsCheck(phone: String) {
        loginGroup?.showSmsCheck(context, phone)
        closeDialog()
    }

    //显示重置密码界面
    fun showForgetPassword() {
        loginGroup?.showForgetPassword(context)
        closeDialog()
    }

    //显示第三方登录开启默认的绑定界面
    fun showBindThirdAccountDialog(thirdLoginDataBean: ThirdLoginDataBean) {
        loginGroup?.showThirdBind(context, thirdLoginDataBean)
        closeDialog()
    }

    //账号密码登录
    fun login(phone: String, password: String) {
        loadingDialog.show()
        // Result codes: 1 ends the dialog as succeeded, 0 shows the server message, 2 moves to the
        // SMS check screen for this phone, and any other code shows a generic failure. On 0 and
        // other codes the dialog stays open so the user can retry.
        LoginRepository.login(phone, password).subscribe(object : BaseObserver<LoginResultBean>() {
            override fun onNext(loginBean: LoginResultBean) {
                loadingDialog.dismiss()
                when (loginBean.code) {
                    1 -> {//登录用户密码正确登录成功
                        ToastUtil.showToastShort("登录成功")
                        loginSucceed()
                    }
                    0 ->//登录失败
                        ToastUtil.showToastShort(loginBean.msg)
                    2 -> //需要两步验证
                        showSmsCheck(phone)
                    else ->
                        ToastUtil.showToastShort("登录失败")
                }
            }

            // Errors show the exception message, or a generic text when the message is null or
            // empty, and the dialog stays open.
            override fun onError(e: Throwable) {
                loadingDialog.dismiss()
                if (TextUtils.isEmpty(e.message)) {
                    ToastUtil.showToastLong("登录失败")
                } else {
                    ToastUtil.showToastLong(e.message)
                }
            }
        })
    }

    //短信验证码登录
    fun smsLogin(phone: String, code: String) {
        loadingDialog.show()
        LoginRepository.smsLogin(phone, code)
                .subscribe(object : BaseObserver<LoginResultBean>() {

                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                        if (TextUtils.isEmpty(e.message)) {
                            ToastUtil.showToastLong("登录失败")
                        } else {
                            ToastUtil.showToastLong(e.message)
                        }
                    }

                    override fun onNext(loginResultBean: LoginResultBean) {
                        loadingDialog.dismiss()
                        when (loginResultBean.code) {
                            1 -> {//登录成功
                                ToastUtil.showToastShort("登录成功")
                                loginSucceed()
                            }
                            0 -> {//登录失败
                                ToastUtil.showToastShort(loginResultBean.msg)
                            }
                            2 -> {  //需要两步验证
                                closeDialog()
                                showSmsCheck(phone)
                            }
                            else -> {//登录失败
                                ToastUtil.showToastShort("登录失败")
                            }
                        }

                    }
                })
    }

    //重置密码
    fun resetPassword(phone: String, code: String, new_password: String) {
        loadingDialog.show()
        LoginRepository.resetPassword(phone, code, new_password)
                .subscribe(object : BaseObserver<String>() {
                    override fun onNext(t: String) {
                        loadingDialog.dismiss()
                        // t is a message from the server and is shown only when it is non-empty;
                        // reaching onNext is itself treated as a successful reset.
                        if (!TextUtils.isEmpty(t)) {
                            ToastUtil.showToastLong(t)
                        }
                        // 重置密码成功，使用当前手机号和新密码进行登录
                        LoginRepository.login(phone, new_password)
                                .subscribe(object : BaseObserver<LoginResultBean>() {
                                    override fun onError(e: Throwable) {
                                        ToastUtil.showToastShort("登录失败,请手动登录")
                                        loginCancel()
                                    }

                                    override fun onNext(loginResultBean: LoginResultBean) {
                                        if (1 == loginResultBean.code) {
                                            ToastUtil.showToastShort("登录成功")
                                            loginSucceed()
                                        } else {
                                            ToastUtil.showToastShort("登录失败,请手动登录")
                                            loginCancel()
                                        }
                                    }
                                })
                        // This closes the dialog without notifying the group, right after
                        // subscribing to the nested login. That login later ends the flow with
                        // loginSucceed on code 1, or with loginCancel on any other code or on an
                        // error.
                        closeDialog()
                    }

                    // On a reset failure the dialog stays open, and with an empty message only the
                    // loading dialog is hidden.
                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                        if (!TextUtils.isEmpty(e.message)) {
                            ToastUtil.showToastLong(e.message)
                        }
                    }
                })
    }

    fun showLoading(title: String) {
        loadingDialog.setTitle(title)
        loadingDialog.show()
    }

    fun closeLoading() {
        // Any exception from dismiss is printed and not propagated.
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //第三方登录
    fun thirdLogin() {
        // success and fail are passed straight to the repository. bind closes this dialog silently
        // and starts bindThirdLogin with the returned third-party data.
        val success = {
            ToastUtil.showToastShort("登录成功")
            loginSucceed()
        }
        val fail = { message: String ->
            ToastUtil.showToastLong(message)
        }
        val bind = { data: ThirdLoginDataBean ->
            ToastUtil.showToastLong("授权成功，请绑定帐号")
            closeDialog()
            bindThirdLogin(data)
        }
        // This runs only when the group, its Login and that Login's activity are all non-null;
        // otherwise the call does nothing.
        loginGroup?.login?.activity?.let {
            if (HuaweiLoginManager.isAvailable()) {
                ThirdLoginRepository.thirdLogin(it, null, null, success, fail, bind)
            } else {
                ThirdLoginRepository.thirdLogin(it, null, null, success, fail, bind)
            }

        }
    }

    //绑定第三方账号
    fun bindThirdLogin(data: ThirdLoginDataBean) {
        // Maps the login style to the code passed to autoLogin: 1 or 2 give 2, 3 gives 4, 4 gives
        // 6, and any other style gives 2. For example, style 3 sends 4. Throws if loginGroup or
        // its login is null.
        val code = when (loginGroup!!.login!!.style) {
            1, 2 -> 2
            3 -> 4
            4 -> 6
            else -> 2
        }

        // The four callbacks run in order. The first reopens the loading dialog and binds the
        // data, the second ends through loginClose, the third through loginCancel, and the fourth
        // opens the bind screen.
        AutoLoginManager.autoLogin(context, code, {
            ToastUtil.showToastShort("登录成功")
            loadingDialog.setTitle("绑定中")
            loadingDialog.show()
            bindThirdAccount(data)
        }, {
            loginClose()
        }, {
            loginCancel()
        }, {
            showBindThirdAccountDialog(data)
        })
    }

    //绑定第三方账号
    fun bindThirdAccount(data: ThirdLoginDataBean) {
        // In this class this is reached only after a successful login, so both outcomes end with
        // loginSucceed and a failed bind only shows a toast.
        LoginRepository.bindThirdAccount(data).subscribe(object : BaseObserver<ThirdBindInfoBean>() {
            override fun onError(e: Throwable) {
                if (TextUtils.isEmpty(e.message)) {
                    ToastUtil.showToastShort("绑定失败，请手动绑定帐号")
                } else {
                    ToastUtil.showToastLong(e.message)
                }
                loadingDialog.dismiss()
                loginSucceed()
            }

            override fun onNext(t: ThirdBindInfoBean) {
                loadingDialog.dismiss()
                loginSucceed()
                ToastUtil.showToastShort("绑定成功")
            }
        })
    }

    /**
     * Logs in by SMS code and, on code 1, binds thirdLoginData. The loading dialog stays open with
     * a new title until bindThirdAccount dismisses it. Any other code shows the server message or
     * a generic text and keeps this dialog open.
     */
    fun bindThirdAccount(phone: String, code: String, thirdLoginData: ThirdLoginDataBean) {
        loadingDialog.setTitle("登录中")
        loadingDialog.show()
        LoginRepository.smsLogin(phone, code)
                .subscribe(object : BaseObserver<LoginResultBean>() {
                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                        if (TextUtils.isEmpty(e.message)) {
                            ToastUtil.showToastLong("登录失败")
                        } else {
                            ToastUtil.showToastLong(e.message)
                        }
                    }

                    override fun onNext(bean: LoginResultBean) {
                        if (bean.code == 1) {
                            loadingDialog.setTitle("绑定中")
                            ToastUtil.showToastShort("登录成功")
                            bindThirdAccount(thirdLoginData)
                        } else {
                            loadingDialog.dismiss()
                            if (TextUtils.isEmpty(bean.msg)) {
                                ToastUtil.showToastLong("登录失败")
                            } else {
                                ToastUtil.showToastLong(bean.msg)
                            }
                        }
                    }
                })
    }

    //短信验证码倒计时
    private fun countDown() {
        // At 0 the code text is restored, time resets to 60 and no further tick is posted.
        // Otherwise the current value is shown, time is decremented and a tick is reposted after
        // 1000 ms. For example, starting from 60 the labels run from 60 s down to 1 s, and the
        // 61st tick, about 60 seconds later, re-enables the code text.
        if (time == 0) {
            changeCodeText(true, "获取验证码")
            time = 60
        } else {
            changeCodeText(false, "$time s")
            time--
            handler.postDelayed(runnable, 1000)
        }
    }

    //开始计时
    private fun startCountdown() {
        time = 60
        // Removing any pending tick first keeps a single chain running when sendCode is called
        // again mid-countdown; post runs the first tick at once, showing 60 s.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    //停止计时
    private fun stopCountdown() {
        // Setting 0 and then posting makes the next tick re-enable the code text immediately and
        // reset time to 60.
        time = 0
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /**
     * 发送短信验证码
     */
    fun sendCode(phone: String) {
        // The countdown starts before the request. Only an error is handled here, and it stops the
        // countdown so a new code can be requested.
        startCountdown()
        LoginRepository.sendCode(phone).subscribe(object : BaseObserver<String>() {
            override fun onError(e: Throwable) {
                stopCountdown()
                if (!TextUtils.isEmpty(e.message)) {
                    ToastUtil.showToastLong(e.message)
                }
            }
        })
    }

    //显示隐私协议提示
    fun showPrivacyPolicyTips() {
        ToastUtil.showToastLong("请先同意宝宝巴士隐私政策和用户服务协议")
    }

    /**
     * Any dismiss from outside is treated as a cancel and reported to the group; the internal
     * paths call super.dismiss directly to avoid this.
     */
    override fun dismiss() {
        loginCancel()
    }

    /**
     * 取消登录
     */
    fun loginCancel() {
        // super.dismiss is used because this class's dismiss calls loginCancel, so calling it here
        // would recurse.
        super.dismiss()
        loginGroup?.loginCancel()
    }

    /**
     * 登录成功
     */
    fun loginSucceed() {
        super.dismiss()
        loginGroup?.loginSucceed()
    }

    /**
     * 关闭登录
     */
    fun loginClose() {
        // Reports only loginEnd, whereas loginCancel and loginSucceed also notify the Login first.
        super.dismiss()
        loginGroup?.loginEnd()
    }

    /**
     * 关闭 dialog
     */
    fun closeDialog() {
        // Closes the dialog without any group callback, and any exception is ignored.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

}
