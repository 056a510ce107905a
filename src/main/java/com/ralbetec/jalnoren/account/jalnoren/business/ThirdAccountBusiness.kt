/*
 * Signs in with, binds and unbinds a Huawei or Xiaomi account, and keeps two flags saying whether
 * each is bound. The flows that take an Activity first ask the available third-party module to
 * authorise the user, trying Huawei before Xiaomi. If neither module is available they do nothing.
 * The third value in the resulting ThirdLoginDataBean selects the presenter call. thirdLogin can
 * return that bean through funBindingAccount when a phone must be bound. The overloads that take a
 * bean send the bind or unbind request directly, without an authorisation step.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.app.Activity
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.ThirdProcessPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener
import com.ralbetec.jalnoren.account.base.interfaces.business.IThirdAccountBusiness
import com.ralbetec.jalnoren.account.base.interfaces.module.IThirdAccountModule
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * thirdLogin sets a flag to true after a successful login. synBindLoginDetailInfo clears both
 * flags when the user is not logged in.
 */
object ThirdAccountBusiness : IThirdAccountBusiness {
    // 是否绑定华为
    var isBindHuaweiAccount: Boolean = false

    // 是否绑定小米
    var isBindXiaomiAccount: Boolean = false

    fun onChangeThirdAccount() {
        AccountCallback.onChangeThirdAccount()
    }

    override fun synBindLoginDetailInfo() {
        // With no available third-party module this returns at once and leaves both flags
        // unchanged.
        getThirdAccountModule() ?: return
        if (JalnorenUserData.isLogin()) {
            // For a logged-in user the bind status is requested from the server, and the result is
            // handled by synBindLoginDetailInfoCallback.
            ThirdProcessPersonalCenterPresenter(null).getBindLoginDetailInfo(
                synBindLoginDetailInfoCallback(
                )
            )
        } else {
            isBindHuaweiAccount = false
            isBindXiaomiAccount = false
        }
    }

    override fun bindThirdAccount(
        activity: Activity,
        funSuccess: (() -> Unit),
        funFail: ((msg: String?) -> Unit)
    ) {
        // If no module is available the safe call skips the check, and neither funSuccess nor
        // funFail is ever invoked.
        getThirdAccountModule()?.thirdAccountCheck(
            activity, bindThirdAccountListener(
                funSuccess
            ) {
                funFail(it)
            })
    }

    override fun unBindThirdAccount(
        activity: Activity,
        funSuccess: (() -> Unit),
        funFail: ((msg: String?) -> Unit)
    ) {
        // As in bindThirdAccount, no available module means no check and no callback.
        getThirdAccountModule()?.thirdAccountCheck(
            activity,
            unBindThirdAccountListener(funSuccess) {
                funFail(it)
            }
        )
    }

    fun thirdLogin(
        activity: Activity,
        funSuccess: (() -> Unit),
        funFail: ((msg: String) -> Unit),
        funBindingAccount: ((data: ThirdLoginDataBean) -> Unit)
    ) {
        LogUtil.e("thirdLogin", "thirdLogin1")
        // thirdLogin reports errors with a non-null message type, while the Activity-based bind
        // and unbind methods accept a nullable one.
        getThirdAccountModule()?.thirdAccountCheck(activity, object : IThirdAccountCheckLinstener {
            override fun onSuccess(data: ThirdLoginDataBean) {
                LogUtil.e("thirdLogin", "thirdLogin onSuccess")
                val loginCallback = object : LoginCallback() {

                    override fun fullErrorInfo(error: ErrorEntity) {
                        super.fullErrorInfo(error)
                        LogUtil.e("thirdLogin", "thirdLogin fullErrorInfo")
                        // The server's error message is passed to the caller unchanged.
                        funFail(error.errMsg)
                    }

                    override fun allDataUpdateSuccess(userBean: UserBean) {
                        super.allDataUpdateSuccess(userBean)
                        // Only the exact values "HuaWei" and "XiaoMi" set a flag. Any other value
                        // still reports success.
                        if (data.third == "HuaWei") {
                            isBindHuaweiAccount = true
                        } else if (data.third == "XiaoMi") {
                            isBindXiaomiAccount = true
                        }
                        funSuccess()
                    }

                    // The authorised bean goes back to the caller instead of a failure, so the
                    // phone-binding step can reuse it.
                    override fun needBindPhone() {
                        super.needBindPhone()
                        funBindingAccount(data)
                    }
                }
                // Huawei login sends open_id and union_id, while Xiaomi sends only union_id. An
                // unrecognised third sends no request, and no lambda is called.
                if (data.third == "HuaWei") {
                    LoginPersonalCenterPresenter(null).loginHsm(
                        data.open_id, data.nickname,
                        data.avatar, data.access_token, data.union_id, loginCallback
                    )
                } else if (data.third == "XiaoMi") {
                    LoginPersonalCenterPresenter(null).loginMi(
                        data.union_id, data.access_token,
                        data.nickname, data.avatar, loginCallback
                    )
                }
            }

            override fun onFail(errMsg: String) {
                // The module's errMsg is discarded, so the caller always sees the fixed
                // authorisation-failed message.
                funFail("授权失败")
            }
        })
    }

    fun bindThirdAccount(
        data: ThirdLoginDataBean,
        funSuccess: () -> Unit,
        funFail: ((msg: String) -> Unit)
    ) {
        // The callback is built once and serves whichever branch runs. If third matches neither
        // value, nothing is sent and neither lambda fires.
        val bindCallBack = bindThirdAccountCallback(funSuccess, funFail)
        if (data.third == "HuaWei") {
            ThirdProcessPersonalCenterPresenter(null).bindLoginByHms(
                data.open_id, data.nickname,
                data.avatar, data.access_token, data.union_id, bindCallBack
            )
        } else if (data.third == "XiaoMi") {
            ThirdProcessPersonalCenterPresenter(null).bindOpenLoginMi(
                data.union_id,
                data.access_token,
                data.nickname,
                data.avatar,
                bindCallBack
            )
        }
    }

    fun unBindThirdAccount(
        data: ThirdLoginDataBean,
        funSuccess: () -> Unit,
        funFail: ((msg: String) -> Unit)
    ) {
        // A third value outside the two branches makes the when do nothing, so the caller never
        // hears back.
        val unBindCallBack = unBindThirdAccountCallback(funSuccess, funFail)
        // 解绑类型：华为为 7，小米为 11
        when (data.third) {
            "HuaWei" -> {
                ThirdProcessPersonalCenterPresenter(null).removeBindLogin(
                    7, unBindCallBack
                )
            }
            "XiaoMi" -> {
                ThirdProcessPersonalCenterPresenter(null).removeBindLogin(
                    11,
                    unBindCallBack
                )
            }
        }
    }

    private fun getThirdAccountModule(): IThirdAccountModule? {
        // Huawei is checked first, so it wins when both modules are available. Each cast throws
        // ClassCastException if the login object does not implement IThirdAccountModule.
        return if (AccountManager.getHuaweiLogin().isAvailable) {
            AccountManager.getHuaweiLogin() as IThirdAccountModule
        } else if (AccountManager.getXiaomiLogin().isAvailable) {
            AccountManager.getXiaomiLogin() as IThirdAccountModule
        } else {
            null
        }
    }
}
