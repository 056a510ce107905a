/*
 * Runs the order-sync check behind this dialog. Once shown, it queries purchases through
 * JalnorenOverseasUIHelper. If any receipts come back, it sends them to
 * GoogleModelPresenter.checkOrder. It then replaces itself with one follow-up dialog: a
 * SyncOrderErrorDialog (item not found, or an error message) or a SyncOrderWaringDialog carrying
 * the receipts. After each asynchronous step the code checks isShowing again, so a closed dialog
 * records an analytics failure and opens nothing. Every follow-up is posted through HandlerUtil,
 * shows the new dialog and then dismisses this one.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICheckGoogleOrderCallback
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenOverseasUIHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.PurchaseBean
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AnalyticsHelper
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.utils.HandlerUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 同步订单检测页面
 */
class SyncOrderCheckDialog(context: Context) : BaseRequestDialog(context) {

    override fun setContentViewResID(): Int {
        return R.layout.account_overseas_dialog_check_order
    }

    override fun initViews() {
        // Closing only dismisses. A query already under way still delivers its result, and the
        // isShowing checks then drop that result.
        findViewById<View>(R.id.vClose).setOnClickListener { v -> dismiss() }
    }

    override fun show() {
        // Calling super.show() before subscribing makes isShowing true by the time any callback
        // checks it.
        super.show()
        LogManager.log("开始从google play 获取订单数据")
        JalnorenOverseasUIHelper.queryPurchases()
            .subscribe(object : Observer<List<PurchaseBean>> {
                // The Disposable is not kept, so dismissing the dialog does not cancel the query.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(receiptDataList: List<PurchaseBean>) {
                    // The full purchase list is serialised to the log only when BBHelper.isDebug()
                    // is true.
                    if (BBHelper.isDebug()) {
                        val json = JsonUtil.toJson(receiptDataList)
                        LogManager.log("从google play 获取订单数据成功:$json")
                    }
                    // If the user closed the dialog while the query ran, the result is reported as
                    // a failure and no follow-up dialog opens.
                    if (!isShowing) {
                        AnalyticsHelper.sendCheckOrderFail("弹窗关闭")
                        return
                    }
                    LogManager.log("从google play 获取订单数据成功，开始处理数据")
                    // An empty purchase list goes straight to the item-not-found dialog without
                    // contacting the presenter.
                    if (receiptDataList.isEmpty()) {
                        showNoItemDialog()
                        return
                    }
                    LogManager.log("开始同步订单")
                    // The presenter receives the context only when it is a FragmentActivity;
                    // otherwise it receives null.
                    var activity =
                        if (context is FragmentActivity) context as FragmentActivity else null
                    // Only the receiptData strings are sent, in query order. For example, three
                    // purchases give three strings. The same list is later handed to the warning
                    // dialog.
                    val list = ArrayList<String>()
                    for (purchaseBean in receiptDataList) {
                        list.add(purchaseBean.receiptData)
                    }
                    GoogleModelPresenter(activity)
                        .checkOrder(list, BBHelper.getPackageName(), object : ICheckGoogleOrderCallback {
                            // Callbacks left empty here have no effect on this dialog.
                            override fun needSmsCodeCheckLogin() {

                            }

                            override fun showLoadingDialog() {

                            }

                            override fun hideLoadingDialog() {

                            }

                            override fun showToast(msg: String?) {

                            }

                            override fun onResult(isSynchronized: Boolean) {
                                LogManager.log("同步订单结果：$isSynchronized")
                                // The server check can outlast the dialog, so isShowing is checked
                                // again before any dialog is opened.
                                if (!isShowing) {
                                    AnalyticsHelper.sendCheckOrderFail("弹窗关闭")
                                    return
                                }
                                // True leads to the item-not-found dialog. False is counted as
                                // syncable and opens the warning dialog with the receipts that
                                // were sent.
                                if (isSynchronized) {
                                    showNoItemDialog()
                                } else {
                                    AnalyticsHelper.sendCheckOrderSuccess("可同步")
                                    showSyncWaringDialog(list)
                                }
                            }

                            override fun onAfter() {

                            }

                            override fun fail(error: ErrorEntity) {
                                LogManager.log("同步订单失败：" + error.errMsg)
                                // Error type "1000" is reported as "timeout". The error dialog
                                // gets a null message, which SyncOrderErrorDialog replaces with
                                // its no-network title. Any other error shows errMsg as the title.
                                if (TextUtils.equals(error.errType, "1000")) {
                                    AnalyticsHelper.sendCheckOrderFail("timeout")
                                    showErrorDialog(null)
                                } else {
                                    AnalyticsHelper.sendCheckOrderFail(error.errMsg)
                                    showErrorDialog(error.errMsg)
                                }
                            }

                            override fun reLogin() {

                            }

                        })
                }

                override fun onError(e: Throwable) {
                    LogManager.log("从google play 获取订单数据失败：" + e.message)
                    // A null message is sent as the text "null". A query failure still ends in the
                    // item-not-found dialog, not the error dialog.
                    AnalyticsHelper.sendCheckOrderFail(e.message.toString())
                    if (!isShowing) {
                        return
                    }
                    showNoItemDialog()
                }

                override fun onComplete() {

                }

            })


    }

    /**
     * Records the "无同步" success event on every call, including the query-error path. This method
     * does not check isShowing itself; its callers do.
     */
    private fun showNoItemDialog() {
        AnalyticsHelper.sendCheckOrderSuccess("无同步")
        HandlerUtil.post(Runnable {
            // The replacement is shown before this dialog is dismissed, inside the same posted
            // runnable.
            SyncOrderErrorDialog(context, SyncOrderErrorDialog.TYPE_ITEM_NOT_FOUND).show()
            dismiss()
        })
    }

    private fun showErrorDialog(errMsg: String?) {
        // The fail callback does not check isShowing itself, so the check is done here.
        if (!isShowing) {
            return
        }
        HandlerUtil.post(Runnable {
            SyncOrderErrorDialog(context, errMsg).show()
            dismiss()
        })
    }

    private fun showSyncWaringDialog(receiptDataList: List<String>) {
        HandlerUtil.post(Runnable {
            // Passes the account-sync source constant along with the receipt strings.
            SyncOrderWaringDialog(context, SyncOrderWaringDialog.SOURCE_ACCOUNT_SYNC_BTN, receiptDataList).show()
            dismiss()
        })
    }
}
