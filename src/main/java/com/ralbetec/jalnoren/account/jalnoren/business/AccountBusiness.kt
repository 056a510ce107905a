/*
 * Keeps personal-center account data in step with login state. synAccountData runs auto-login,
 * then fetches the baby list, and reports one success or one failure. loginStateChange tells
 * AccountCallback the state and syncs when logged in, and clearUserData clears the user and then
 * goes through loginStateChange. BabyInfoCallback gives empty defaults, so callers override only
 * what they need.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.base.bean.BabyInfo
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IBabyInfoCallBack
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack
import com.ralbetec.android.account.personalcenter.mvp.persent.BabyInfoPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * 帐号数据：拉取（用户信息与宝宝资料）、提交、清除，以及登录态变化后的全量更新
 */
object AccountBusiness {

    /**
     * 启动时：已登录则拉取服务器数据
     */
    fun initAccountData() {
        if (JalnorenUserData.isLogin()) {
            // Both results are ignored; the sync runs only for its side effects.
            synAccountData({}, {})
        }
    }

    /**
     * 登录态变化：通知登录态，已登录时执行全量数据更新，完成后回调 funAllDataUpdated
     */
    fun loginStateChange(funAllDataUpdated: () -> Unit = {}) {
        val isLogin = JalnorenUserData.isLogin()
        LogManager.log("登录态变化，当前是否登录：$isLogin")
        // Listeners hear the new state before the sync starts, so data may still be loading when
        // they react.
        AccountCallback.onLoginStateChange(isLogin)
        if (isLogin) {
            // When logged out, funAllDataUpdated is never called.
            synAccountData(funAllDataUpdated, {})
        }
    }

    /**
     * 拉取服务器的用户信息和宝宝资料；未登录时失败
     */
    fun synAccountData(funSuccess: () -> Unit, funFail: () -> Unit) {
        if (!JalnorenUserData.isLogin()) {
            // Fails at once, with no request.
            funFail()
            return
        }
        // The baby list is fetched only after auto-login succeeds, and funSuccess does not receive
        // the list.
        LoginPersonalCenterPresenter(null).loginAuto(object : ILoginCallBack {
            override fun onLoginSuccess() {
                BabyInfoPersonalCenterPresenter(null).getBabyInfoList(object : BabyInfoCallback() {
                    override fun getBabyInfoList(babyInfoList: MutableList<BabyInfo>?) {
                        funSuccess()
                    }

                    override fun fail(error: ErrorEntity?) {
                        funFail()
                    }

                    override fun reLogin() {
                        funFail()
                    }
                })
            }

            override fun onLoginFail(errorMsg: String?) {
                funFail()
            }

            override fun reLogin() {
                // loginStateChange reads the login state again and starts another sync if it still
                // reports logged in, before this call fails.
                loginStateChange()
                funFail()
            }
        })
    }

    /**
     * 把本地的宝宝资料提交到服务器
     */
    fun submitAccountData(funSuccess: () -> Unit, funFail: () -> Unit) {
        val babies = BBAccountPersonalCenter.getDefault().babyInfoList
        // Fails without a request when logged out or when no local baby exists.
        if (!JalnorenUserData.isLogin() || babies.isNullOrEmpty()) {
            funFail()
            return
        }
        // Only the first baby is submitted, with a null avatar sent as an empty string.
        val baby = babies[0]
        BabyInfoPersonalCenterPresenter(null).modifyBabyInfo(baby.babyID, baby.birthday, baby.babyName, baby.babyGender,
            baby.avatarURL ?: "", object : BabyInfoCallback() {
                override fun onModifyBabyInfoSuccess() {
                    funSuccess()
                }

                override fun fail(error: ErrorEntity?) {
                    funFail()
                }

                override fun reLogin() {
                    funFail()
                }
            })
    }

    /**
     * 清除本地的用户数据（退出登录）
     */
    fun clearUserData(funSuccess: () -> Unit, funFail: (String) -> Unit) {
        // Passing null clears the stored user before loginStateChange reports the state; funFail
        // is never called here.
        BBAccountPersonalCenter.getDefault().updateUserInfo(null)
        loginStateChange()
        funSuccess()
    }

    /**
     * 宝宝资料回调，按需覆写
     */
    internal open class BabyInfoCallback : IBabyInfoCallBack {
        override fun getBabyInfoList(babyInfoList: MutableList<BabyInfo>?) {
        }

        override fun onAddBabyInfoSuccess() {
        }

        override fun onModifyBabyInfoSuccess() {
        }

        override fun showLoadingDialog() {
        }

        override fun hideLoadingDialog() {
        }

        override fun fail(error: ErrorEntity?) {
        }

        override fun showToast(msg: String?) {
        }

        override fun needSmsCodeCheckLogin() {
        }

        override fun reLogin() {
        }

        override fun onAfter() {
        }
    }
}
