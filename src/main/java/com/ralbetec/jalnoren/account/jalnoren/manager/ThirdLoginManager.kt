/*
 * Binds or unbinds an external account. It picks an available third-party account module and lets
 * it check the account inside the given activity. The resulting login data goes to
 * LoginRepository, and the result reaches the optional listener. In both flows, a failed check or
 * a request error reaches onFail with a message, and a response reaches onSuccess. If
 * getThirdAccountModule finds no available module, the safe call skips everything and the listener
 * is never called.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.app.Activity

import com.ralbetec.jalnoren.account.jalnoren.interfaces.IBindThirdAccountLinstener
import com.ralbetec.jalnoren.account.jalnoren.interfaces.IUnBindThirdAccountLinstener
import com.ralbetec.jalnoren.account.jalnoren.repository.LoginRepository
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.interfaces.IThirdAccountCheckLinstener
import com.ralbetec.jalnoren.account.core.interfaces.IThirdAccountModule
import com.ralbetec.jalnoren.account.core.manager.HuaweiLoginManager
import com.ralbetec.jalnoren.account.core.manager.XiaomiLoginManager

object ThirdLoginManager {

    /**
     * 绑定第三方帐号
     */
    fun bindThirdAccount(activity: Activity, linstener: IBindThirdAccountLinstener?) {
        // The account check must succeed before any bind request is made. Its ThirdLoginDataBean
        // becomes the request body.
        getThirdAccountModule()?.thirdAccountCheck(activity, object : IThirdAccountCheckLinstener {
            override fun onSuccess(data: ThirdLoginDataBean) {
                // The listener gets the server's ThirdBindInfoBean on success. On error it gets
                // the throwable's message, which can be null.
                LoginRepository.bindThirdAccount(data).subscribe(object :
                    BaseObserver<ThirdBindInfoBean>() {
                    override fun onNext(t: ThirdBindInfoBean) {
                        linstener?.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        linstener?.onFail(e.message)
                    }
                })
            }

            override fun onFail(errMsg: String) {
                linstener?.onFail(errMsg)
            }
        })
    }

    /**
     * 解绑当前已经绑定的第三方帐号
     */
    fun unBindThirdAccount(activity: Activity, linstener: IUnBindThirdAccountLinstener?) {
        // Same pattern as binding, but the data goes to the unbind request, whose success value is
        // a String.
        getThirdAccountModule()?.thirdAccountCheck(activity, object : IThirdAccountCheckLinstener {
            override fun onSuccess(data: ThirdLoginDataBean) {
                LoginRepository.unBindThirdAccount(data)
                    .subscribe(object : BaseObserver<String>() {
                        override fun onNext(t: String) {
                            linstener?.onSuccess(t)
                        }

                        override fun onError(e: Throwable) {
                            linstener?.onFail(e.message)
                        }
                    })
            }
            override fun onFail(errMsg: String) {
                linstener?.onFail(errMsg)
            }
        })
    }

    /**
     * The availability checks run in a fixed order, so when both modules are available the first
     * one is always chosen. When neither is available the result is null, which callers above
     * treat as "do nothing".
     */
    fun getThirdAccountModule(): IThirdAccountModule? {
        return if (HuaweiLoginManager.isAvailable()) {
            HuaweiLoginManager.get()
        } else if (XiaomiLoginManager.isAvailable()) {
            XiaomiLoginManager.get()
        } else {
            null
        }
    }


    //***************************************************** 第三方登录 *****************************************************
    fun thirdLogin() {
    }
}
