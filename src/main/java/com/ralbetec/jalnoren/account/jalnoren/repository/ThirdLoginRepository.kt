/*
 * Runs a two-stage third-party login and reports the outcome through caller-supplied callbacks.
 * First, the module from ThirdLoginManager authorizes the external account. The ThirdLoginDataBean
 * it returns is then passed to LoginRepository.thirdLogin, and the result code is mapped to
 * success, bind or fail. The loading callbacks are optional, while the three result callbacks are
 * required.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import android.app.Activity

import com.ralbetec.jalnoren.account.jalnoren.manager.ThirdLoginManager
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginResultBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.interfaces.IThirdAccountCheckLinstener
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 第三方登录
 */
object ThirdLoginRepository {

    fun thirdLogin(activity: Activity,
                   showLoading: ((String) -> Unit)?,
                   closeLoading: (() -> Unit)?,
                   success: () -> Unit,
                   fail: (String) -> Unit,
                   bind: ((ThirdLoginDataBean) -> Unit)) {

        // If getThirdAccountModule returns null, the safe call skips everything and no callback is
        // invoked.
        ThirdLoginManager.getThirdAccountModule()?.thirdAccountCheck(activity, object : IThirdAccountCheckLinstener {
            override fun onSuccess(data: ThirdLoginDataBean) {
                run {
                    // Loading is only shown after authorization succeeds. Both onError and onNext
                    // close it before calling a result callback.
                    showLoading?.invoke("登录中")
                    LoginRepository.thirdLogin(data).subscribe(object : BaseObserver<LoginResultBean>() {
                        override fun onError(e: Throwable) {
                            LogUtil.e("ThirdLoginRepository", "onError1")
                            closeLoading?.invoke()
                            LogUtil.e("ThirdLoginRepository", "onError1")
                            fail("登录失败,请检查网络设置。")
                        }

                        override fun onNext(loginResultBean: LoginResultBean) {
                            LogUtil.e("ThirdLoginRepository", "onNext1")
                            closeLoading?.invoke()
                            LogUtil.e("ThirdLoginRepository", "onNext2")
                            // 1: logged in, 3: third-party account needs binding, 0: failed with server message
                            when (loginResultBean.code) {
                                1 -> {
                                    success.invoke()
                                }
                                3 -> {
                                    bind.invoke(data)
                                }
                                0 -> {
                                    if (loginResultBean.msg.isNullOrEmpty()) {
                                        fail.invoke("登录失败")
                                    } else {
                                        // The isNullOrEmpty check above means msg is non-empty on
                                        // this branch.
                                        fail.invoke(loginResultBean.msg!!)
                                    }
                                }
                                else -> {
                                    fail.invoke("登录失败")
                                }
                            }
                            LogUtil.e("ThirdLoginRepository", "onNext3")
                        }

                    })
                }
            }

            override fun onFail(errMsg: String) {
                // errMsg is discarded in favor of a fixed message. Loading was never shown on this
                // path, so there is nothing to close.
                fail.invoke("授权失败")
            }

        })
    }
}
