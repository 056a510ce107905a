/*
 * Routes the overseas account actions and a background purchase sync through presenter calls.
 * Login, captcha sending, registration and password reset each show the callback's loading dialog,
 * wait for ApiManager.requestAreaDataDomain(email) to emit, and only then pass the same arguments
 * to the matching presenter. An error from that request goes to the callback's fullErrorInfo
 * instead. Logout skips the request, and syncOrder feeds purchase receipts from
 * JalnorenOverseasUIHelper into checkOrder and, when needed, uploadOrder. The only shared state is
 * the per-mail-type send counter.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.helper

import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICheckGoogleOrderCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISyncGoogleOrderCallBack
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.LogoutPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.ModifyPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.RegisterPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.SmsCodePersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LogoutCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.ModifyCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.SmsCodeCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenOverseasUIHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.PurchaseBean
import com.ralbetec.jalnoren.account.babybusui.overseas.request.ApiManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.jalnoren.utils.NetUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object RequestHelper {

    // Number of captcha mails sent so far, per mail type
    private val sendCodeCountMap = ConcurrentHashMap<Int, Int>(6)

    /**
     * password and captcha may be null and are forwarded unchanged, so the presenter decides how a
     * login without them is handled.
     */
    fun login(
        email: String,
        password: String?,
        captcha: String?,
        callback: LoginCallback
    ) {
        callback.showLoadingDialog()
        // The presenter call runs inside onNext, so nothing is sent until this request emits; the
        // emitted string t itself is not used.
        ApiManager.requestAreaDataDomain(email)
            .subscribe(object : BBObserver<String>() {
                override fun onNext(t: String) {
                    LoginPersonalCenterPresenter(null).loginByEmail(
                        email,
                        password,
                        captcha,
                        callback
                    )
                }

                override fun onError(e: Throwable) {
                    // The exception message fills both fields of ErrorEntity, so a null message
                    // reaches the callback as null in both.
                    callback.fullErrorInfo(ErrorEntity(e.message, e.message))
                }
            })
    }

    fun sendCode(
        email: String,
        mailType: Int,
        callback: SmsCodeCallback
    ) {
        callback.showLoadingDialog()
        ApiManager.requestAreaDataDomain(email)
            .subscribe(object : BBObserver<String>() {
                override fun onNext(t: String) {
                    // The count is bumped here, inside onNext, so a failed domain request never
                    // advances it. For example, the second successful send for mailType 2 passes
                    // 2.
                    SmsCodePersonalCenterPresenter(null).sendEmailCaptcha(
                        email,
                        mailType,
                        updateSendCodeCount(mailType),
                        callback
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.fullErrorInfo(ErrorEntity(e.message, e.message))
                }
            })
    }

    /**
     * Same sequence as login, but email, password and captcha are all non-null here.
     */
    fun register(
        email: String,
        password: String,
        captcha: String,
        callback: IRegisterCallBack
    ) {
        callback.showLoadingDialog()
        ApiManager.requestAreaDataDomain(email)
            .subscribe(object : BBObserver<String>() {
                override fun onNext(t: String) {
                    RegisterPersonalCenterPresenter(null).registerEmail(
                        email,
                        password,
                        captcha,
                        callback
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.fullErrorInfo(ErrorEntity(e.message, e.message))
                }
            })
    }

    /**
     * Resets a forgotten password by the same lookup-then-presenter sequence, using the modify
     * presenter's email path.
     */
    fun resetPassword(
        email: String,
        password: String,
        captcha: String,
        callback: ModifyCallback
    ) {
        callback.showLoadingDialog()
        ApiManager.requestAreaDataDomain(email)
            .subscribe(object : BBObserver<String>() {
                override fun onNext(t: String) {
                    ModifyPersonalCenterPresenter(null).forgetPasswordByEmail(
                        email,
                        password,
                        captcha,
                        callback
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.fullErrorInfo(ErrorEntity(e.message, e.message))
                }
            })
    }

    /**
     * Unlike the other actions there is no domain request first; the presenter is called right
     * after the dialog is shown.
     */
    fun logout(
        callback: LogoutCallback
    ) {
        callback.showLoadingDialog()
        LogoutPersonalCenterPresenter(null).logout(callback)
    }

    /**
     * Runs without any UI: every outcome is only logged, and with no active network it returns
     * before querying.
     */
    fun syncOrder() {
        if (!NetUtil.isNetActive()) {
            return
        }
        JalnorenOverseasUIHelper.queryPurchases()
            .subscribe(object : Observer<List<PurchaseBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    LogManager.log("从google play 获取订单数据失败：${e.message}")
                }

                override fun onNext(t: List<PurchaseBean>) {
                    // The full purchase list is serialized to JSON only in debug builds; other
                    // builds log just the short message.
                    if (BBHelper.isDebug()) {
                        val toJson: String = JsonUtil.toJson(t)
                        LogManager.log("从google play 获取订单数据成功:$toJson")
                    }
                    LogManager.log("从google play 获取订单数据成功，开始处理数据")
                    // An empty purchase list ends the sync here, so the server is never called
                    // with no receipts.
                    if (t.isEmpty()) {
                        return
                    }
                    LogManager.log("开始同步订单")
                    // Receipts keep the order of the purchase list, and the same list later goes
                    // unchanged to uploadOrder if needed.
                    val receiptDataList = ArrayList<String>()
                    t.forEach { purchaseBean ->
                        receiptDataList.add(purchaseBean.receiptData)
                    }
                    checkOrder(receiptDataList)
                }
            })
    }

    // Asks the server whether the receipts are already synchronized; uploads them if not
    private fun checkOrder(receiptDataList: List<String>) {
        // The package name is sent with the receipts, and the UI hooks below are empty because no
        // screen takes part in this sync.
        GoogleModelPresenter(null).checkOrder(
            receiptDataList,
            BBHelper.getPackageName(),
            object : ICheckGoogleOrderCallback {
                override fun onResult(isCheckSuccess: Boolean) {
                    LogManager.log("同步订单结果：$isCheckSuccess")
                    // Only a false result triggers the upload; a failure from fail() is logged and
                    // the receipts are not uploaded.
                    if (!isCheckSuccess) {
                        uploadOrder(receiptDataList)
                    }
                }

                override fun fail(error: ErrorEntity) {
                    LogManager.log("同步订单失败：${error.errMsg}")
                }

                override fun hideLoadingDialog() {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun onAfter() {
                }

                override fun reLogin() {
                }

                override fun showLoadingDialog() {
                }

                override fun showToast(msg: String?) {
                }
            }
        )
    }

    private fun uploadOrder(receiptDataList: List<String>) {
        // Uploads the receipts; the returned SyncTradeResultBean list is not read, and success or
        // failure is only logged.
        GoogleModelPresenter(null).syncOrder(
            receiptDataList,
            BBHelper.getPackageName(),
            object : ISyncGoogleOrderCallBack {
                override fun syncSuccess(results: MutableList<out SyncTradeResultBean>?) {
                    LogManager.log(("同步成功"))
                }

                override fun fail(error: ErrorEntity) {
                    LogManager.log("同步失败：${error.errMsg}")
                }

                override fun hideLoadingDialog() {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun onAfter() {
                }

                override fun reLogin() {
                }

                override fun showLoadingDialog() {
                }

                override fun showToast(msg: String?) {
                }
            }
        )
    }

    /**
     * Returns the new count for mailType, starting at 1 on its first use. For example, calls with
     * 5, 5, 3 return 1, 2, 1.
     */
    private fun updateSendCodeCount(mailType: Int): Int {
        val count = sendCodeCountMap[mailType]
        if (count == null) {
            sendCodeCountMap[mailType] = 1
            return 1
        }
        sendCodeCountMap[mailType] = count + 1
        return count + 1
    }

    /**
     * No-op Observer base, so the anonymous observers above override only onNext and onError;
     * calling super.onError does nothing.
     */
    internal open class BBObserver<T : Any> : Observer<T> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
        }

        override fun onNext(t: T) {
        }

    }

}
