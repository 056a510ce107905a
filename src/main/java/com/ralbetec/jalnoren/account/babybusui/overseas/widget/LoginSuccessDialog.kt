/*
 * Shows the signed-in email after login. On show it queries Google Play purchases and asks the
 * order presenter whether those receipts are already synchronized. When enterInfo.type is 1, the
 * silent mode, the receipts are synced at once through sync. Otherwise the check result is stored
 * in mIsSynchronizedOrder and mReceiptDataList, and the confirm click reads them to decide whether
 * to post the sync warning dialog. Results that arrive after the dialog has closed are only
 * reported to analytics, except in silent mode.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICheckGoogleOrderCallback
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISyncGoogleOrderCallBack
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenOverseasUIHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.PurchaseBean
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AnalyticsHelper
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoTextView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 登录成功弹窗
 */
class LoginSuccessDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseDialog(
        context
    ) {
    /**
     * True when enterInfo.type is 1; in that mode purchase results are checked and synced even if
     * the dialog is no longer showing, and no warning dialog is offered.
     */
    private val isSilenceSync: Boolean = enterInfo.type == 1
    /**
     * Starts true, so a confirm click before the check finishes, or after a failed check, only
     * closes the dialog; it is set only in non-silent mode, from the check result.
     */
    private var mIsSynchronizedOrder = true
    /**
     * Receipt strings from the last non-empty purchase query, one per purchase in query order;
     * stays null if the query returned nothing or failed.
     */
    private var mReceiptDataList: MutableList<String?>? = null

    override fun setContentViewResID(): Int {
        return R.layout.account_overseas_dialog_login_success
    }

    override fun initViews() {
        findViewById<AutoTextView>(R.id.tvEmail).text = enterInfo.email


        // Confirm always ends in dismiss; the warning is posted first only when the check said
        // unsynchronized and receipts exist, e.g. result false with two receipts posts the warning
        // with both.
        findViewById<AutoRoundTextView>(R.id.tvConfirm).setOnClickListener(View.OnClickListener { view: View? ->
            if (!mIsSynchronizedOrder) {
                if (!mReceiptDataList.isNullOrEmpty()) {
                    AnalyticsHelper.sendCheckOrderSuccess("可同步")
                    showSyncWaringDialog(mReceiptDataList!!)
                }
            }
            dismiss()
        })
    }

    /**
     * The query starts after super.show(), so isShowing is true when results arrive unless the
     * user has already closed the dialog.
     */
    public override fun show() {
        super.show()
        LogManager.log("开始从google play 获取订单数据")
        JalnorenOverseasUIHelper.queryPurchases()
            .subscribe(object : Observer<List<PurchaseBean?>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(receiptDataList: List<PurchaseBean?>) {
                    if (BBHelper.isDebug()) {
                        LogManager.log(
                            "从google play 获取订单数据成功:" + JsonUtil.toJson(
                                receiptDataList
                            )
                        )
                    }
                    // Work is skipped when the dialog closed before the purchases arrived, except
                    // in silent mode, where syncing does not depend on the dialog.
                    if (isSilenceSync || isShowing) {
                        LogManager.log("从google play 获取订单数据成功，开始处理数据")
                        if (!receiptDataList.isNullOrEmpty()) {
                            LogManager.log("开始检测订单")
                            val list: MutableList<String?> = mutableListOf<String?>()
                            for (bean in receiptDataList) {
                                // Null receiptData values stay in the list here; they are dropped
                                // only when the list is handed to the warning dialog.
                                list.add(bean!!.receiptData)
                            }
                            mReceiptDataList = list
                            // The presenter receives null when the dialog's context is not a
                            // FragmentActivity, because of the as? cast.
                            GoogleModelPresenter(context as? FragmentActivity).checkOrder(
                                list,
                                BBHelper.getPackageName(),
                                object : ICheckGoogleOrderCallback {
                                    override fun onResult(isSynchronizedOrder: Boolean) {
                                        LogManager.log("检测订单结果：" + isSynchronizedOrder)
                                        // isShowing is checked again because the dialog may have
                                        // closed while the check request was running.
                                        if (isSilenceSync || isShowing) {
                                            if (isSynchronizedOrder) {
                                                AnalyticsHelper.sendCheckOrderSuccess("无同步")
                                            }
                                            // Silent mode syncs the whole list whatever the check
                                            // said; dialog mode only stores the result for the
                                            // confirm click.
                                            if (isSilenceSync) {
                                                sync(list!!)
                                            } else {
                                                mIsSynchronizedOrder = isSynchronizedOrder
                                            }
                                        } else {
                                            AnalyticsHelper.sendCheckOrderFail("弹窗关闭")
                                        }
                                    }

                                    override fun showToast(msg: String?) {
                                    }

                                    override fun needSmsCodeCheckLogin() {
                                    }

                                    override fun reLogin() {
                                    }

                                    // A failed check leaves mIsSynchronizedOrder true, so confirm
                                    // just closes the dialog without a warning.
                                    override fun fail(error: ErrorEntity) {
                                        LogManager.log("检测订单失败：" + error.errMsg)
                                        AnalyticsHelper.sendCheckOrderFail(error.errMsg)
                                    }

                                    override fun onAfter() {
                                    }

                                    override fun showLoadingDialog() {
                                    }

                                    override fun hideLoadingDialog() {
                                    }
                                })
                        } else {
                            // An empty or null purchase list is reported as a successful check
                            // with nothing to sync, and mReceiptDataList stays null.
                            AnalyticsHelper.sendCheckOrderSuccess("无同步")
                        }
                    } else {
                        AnalyticsHelper.sendCheckOrderFail("弹窗关闭")
                    }
                }

                // A query error is only logged and reported; the dialog's state is left unchanged,
                // so confirm simply closes it.
                override fun onError(e: Throwable) {
                    LogManager.log("从google play 获取订单数据失败：" + e.message)
                    AnalyticsHelper.sendCheckOrderFail(e.message.toString())
                }

                override fun onComplete() {
                }
            })
    }

    override fun dismiss() {
        // Runs on every close, so the entry info is told of success.
        enterInfo.callSuccess()
        super.dismiss()
    }

    private fun showSyncWaringDialog(receiptDataList: MutableList<String?>) {
        // Queued, so the warning dialog appears after the click handler has already called
        // dismiss(); the dismiss() inside runs only if this dialog is still showing.
        HandlerUtil.post(Runnable {
            // Null receipts are filtered out here, so the warning dialog gets only non-null
            // strings.
            SyncOrderWaringDialog(context, SyncOrderWaringDialog.SOURCE_LOGIN_SUCCESS, receiptDataList.filterNotNull().toMutableList()).show()
            if (isShowing) dismiss()
        })
    }


    /**
     * Sends the receipts with the current package name to the order presenter; success reports to
     * analytics and asks the account core to resync account data, while failure is only reported.
     */
    fun sync(receiptDataList: MutableList<String?>) {
        GoogleModelPresenter(context as? FragmentActivity).syncOrder(
            receiptDataList,
            BBHelper.getPackageName(),
            object : ISyncGoogleOrderCallBack {

                override fun showToast(msg: String?) {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun reLogin() {
                }

                override fun fail(error: ErrorEntity) {
                    AnalyticsHelper.sendSyncOrderResult(false, error.errMsg)
                }

                override fun syncSuccess(resultBeanList: List<SyncTradeResultBean?>?) {
                    AnalyticsHelper.sendSyncOrderResult(true, null)
                    AccountManager.getAccountCore().synAccountData()
                }

                override fun onAfter() {
                }

                override fun showLoadingDialog() {
                }

                override fun hideLoadingDialog() {
                }
            })
    }
}
