/*
 * Fetches a login QR code with its id, then uses that id to ask for the QR login result, both
 * through one LoginPersonalCenterPresenter kept in a shared field. Each request method creates the
 * presenter if the field is null, so either can be called first. cancel destroys the presenter and
 * clears the field, so the next request builds a new one. Callers get results only through the
 * lambdas they pass in.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.text.TextUtils
import com.ralbetec.android.account.base.bean.LoginQRCodeBean
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.OnGetLoginQRCodeCallback
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.bean.ErrorEntity

// 二维码登录
object QrCodeBusiness {

    /**
     * Shared by all three methods; it is null before the first request and after cancel.
     */
    var loginPersonalCenterPresenter: LoginPersonalCenterPresenter? = null

    fun loadData(
        funSuccess: ((qrCode: String, id: String) -> Unit),
        funFail: ((msg: String?) -> Unit)
    ) {
        // Presenter is built with a null argument and reused by later calls until cancel runs.
        if (loginPersonalCenterPresenter == null) {
            loginPersonalCenterPresenter = LoginPersonalCenterPresenter(null)
        }
        // 调试包与正式包传入不同的参数
        loginPersonalCenterPresenter!!.getWeChatLoginQrCode(
            "pages/scanCodeLogin/index",
            105,
            if (BBHelper.isDebugApp()) 2 else 0,
            if (BBHelper.isDebugApp()) "1" else null,
            object : OnGetLoginQRCodeCallback {
                override fun onSuccess(loginQRCodeBean: LoginQRCodeBean?) {
                    // Success needs a non-null bean with both qrCode and id non-empty; a null bean
                    // or either empty field goes to funFail with the data-error message.
                    if (loginQRCodeBean != null && !TextUtils.isEmpty(loginQRCodeBean.qrCode) && !TextUtils.isEmpty(loginQRCodeBean.id)) {
                        val qrCode = loginQRCodeBean.qrCode
                        val id = loginQRCodeBean.id
                        funSuccess(qrCode, id)
                    } else {
                        funFail("数据异常")
                    }
                }

                // Any request failure is reported to the caller as the timeout message.
                override fun onFail() {
                    funFail("请求超时")
                }

                // The remaining hooks are ignored, so toasts, fail(error), re-login prompts and
                // loading dialogs from the presenter never reach the caller.
                override fun needSmsCodeCheckLogin(): Unit = Unit

                override fun reLogin(): Unit = Unit

                override fun showToast(msg: String?): Unit = Unit

                override fun fail(error: ErrorEntity): Unit = Unit

                override fun showLoadingDialog(): Unit = Unit

                override fun hideLoadingDialog(): Unit = Unit

                override fun onAfter(): Unit = Unit
            })
    }

    fun getQRCodeLoginResult(id: String, funSuccess: (() -> Unit)) {
        if (loginPersonalCenterPresenter == null) {
            loginPersonalCenterPresenter = LoginPersonalCenterPresenter(null)
        }
        // Only allDataUpdateSuccess is overridden and no failure lambda is accepted, so any other
        // outcome gives the caller no signal.
        loginPersonalCenterPresenter!!.getQRCodeLoginResult(id, object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                funSuccess()
            }
        })
    }

    fun cancel() {
        // Destroy runs before the field is cleared, so the old presenter is released before a
        // later request creates a new one.
        loginPersonalCenterPresenter?.onDestroy(null)
        loginPersonalCenterPresenter = null
    }
}
