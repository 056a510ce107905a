/*
 * Shows a confirmation dialog for syncing in-app purchase orders, and logs its exposure and button
 * clicks by source. On agreement it sends the receipt list to GoogleModelPresenter.syncOrder. A
 * successful sync then refreshes account data through AccountManager and picks a follow-up dialog:
 * a success dialog listing synced items, a not-found dialog, or an error dialog. Each follow-up is
 * queued through HandlerUtil.post and shown, then this dialog dismisses itself so the follow-up
 * replaces it. Results arriving after this dialog stopped showing are still logged but open
 * nothing.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISyncGoogleOrderCallBack
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AnalyticsHelper
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 同步订单提示弹框
 */
class SyncOrderWaringDialog(
    context: Context,
    private val source: Int,
    private val receiptDataList: List<String>?
) : BaseRequestDialog(context), View.OnClickListener {

    /**
     * Values for source, forwarded unchanged to the exposure and click analytics events.
     */
    companion object {
        //来源;0:账号页按钮，1:登录成功自动去同步
        const val SOURCE_ACCOUNT_SYNC_BTN = 0
        const val SOURCE_LOGIN_SUCCESS = 1
    }

    override fun setContentViewResID(): Int {
        return R.layout.account_overseas_dialog_sync_order_waring
    }

    override fun initViews() {
        AnalyticsHelper.sendSyncOrderWaringDialogExploreEvent(source)
        findViewById<AutoTextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tvSync).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Drops a click that CommonUtil reports as too soon after the previous one, so a quick
        // double tap does not start the sync twice.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        // The clicked view is matched by looking each button up again; any other view falls
        // through and does nothing.
        if (v == findViewById<AutoTextView>(R.id.tvCancel)) {
            AnalyticsHelper.sendSyncOrderWaringDialogClickEvent(source, "不同意")
            dismiss()
        } else if (v == findViewById<AutoTextView>(R.id.tvSync)) {
            sync()
        }
    }

    private fun sync() {
        AnalyticsHelper.sendSyncOrderWaringDialogClickEvent(source, "同意")
        // The context is cast with as?, so a context that is not a FragmentActivity reaches the
        // presenter as null.
        GoogleModelPresenter(context as? FragmentActivity)
            .syncOrder(
                receiptDataList,
                BBHelper.getPackageName(),
                object : ISyncGoogleOrderCallBack {
                    override fun syncSuccess(result: MutableList<out SyncTradeResultBean>?) {
                        AnalyticsHelper.sendSyncOrderResult(true, null)
                        // Analytics are sent before this check, so the outcome is recorded even if
                        // the user already closed the dialog; only the UI follow-up is skipped.
                        if (!isShowing) {
                            return
                        }
                        syncUserInfo(result)
                    }

                    override fun fail(error: ErrorEntity) {
                        AnalyticsHelper.sendSyncOrderResult(false, error.errMsg)
                        if (!isShowing) {
                            return
                        }
                        showNetErrorDialog(error.errMsg)
                    }

                    override fun showLoadingDialog() {
                        showLoading()
                    }

                    override fun hideLoadingDialog() {
                        hideLoading()
                    }

                    // reLogin, showToast, needSmsCodeCheckLogin and onAfter are left empty, so
                    // those presenter requests have no effect here.
                    override fun reLogin() {
                    }

                    override fun showToast(msg: String?) {
                    }

                    override fun needSmsCodeCheckLogin() {

                    }

                    override fun onAfter() {

                    }
                }
            )
    }

    /**
     * 处理同步数据
     */
    private fun handleSyncData(curList: MutableList<InAppOrderBean>?, newList: MutableList<InAppOrderBean>){
        // With no previous goods, every item in newList counts as newly synced.
        if(curList.isNullOrEmpty()){
            showSyncSuccessDialog(newList)
            return
        }
        // Removing items from copies leaves the lists passed in, including those read from
        // AccountManager, unchanged.
        val newList = ArrayList(newList)
        val curList = ArrayList(curList)
        // Pairs items one to one: for each new item, the first current item that isMatchInApp
        // accepts is removed together with it, so each current item cancels at most one new item.
        // Example: current [A], new [A, B] leaves [B]; current [A, B], new [B, A] leaves nothing.
        newList.listIterator().run outer@{
            while (hasNext()){
                val item1 = next()
                curList.iterator().let {
                    it.run {
                        while (hasNext()){
                            if(isMatchInApp(item1, next())){
                                remove()
                                this@outer.remove()
                                break
                            }
                        }
                    }
                }
            }
        }
        // Every new item matched an existing one, so nothing new was gained.
        if(newList.isEmpty()){
            showNoItemDialog()
            return
        }
        showSyncSuccessDialog(newList)
    }

    /**
     * 同步用户信息
     */
    private fun syncUserInfo(result: MutableList<out SyncTradeResultBean>?) {
        // With no logged-in user nothing further happens, and this dialog stays open without a
        // follow-up.
        if (!AccountManager.getUserData().isLogin()) {
            return
        }
        showLoading()
        // Read before the refresh so handleSyncData can compare it with the list read afterwards.
        val curList = AccountManager.getInAppOrderData().vipGoodsList
        AccountManager.getAccountCore().synAccountData(
            {
                //优先以同步接口返回为准，否则以刷新用户信息为准
                if (!result.isNullOrEmpty()) {
                    showSyncSuccessDialogByPostResult(result)
                    return@synAccountData
                }
                // Reached only when the sync call returned no results; the refreshed goods list is
                // then compared with curList, and if it is null or empty an error dialog is shown.
                val newList = AccountManager.getInAppOrderData().vipGoodsList
                if(!newList.isNullOrEmpty()){
                    hideLoading()
                    handleSyncData(curList, newList)
                    return@synAccountData
                }
                showNetErrorDialog()
            },
            {
                // When the refresh fails, the sync results alone decide: a non-empty list still
                // leads to the success dialog.
                hideLoading()
                if (!result.isNullOrEmpty()) {
                    showSyncSuccessDialogByPostResult(result)
                    return@synAccountData
                }
                showNetErrorDialog()
            }
        )
    }

    /**
     * 当前订单是否匹配
     */
    private fun isMatchInApp(data1: InAppOrderBean, data2: InAppOrderBean): Boolean{
        val list1 = data1.moduleIDList
        val list2 = data2.moduleIDList
        // Sizes are compared first, so a null list and an empty list (null size against 0) never
        // match.
        if(list1?.size != list2?.size){
            return false
        }
        if(list1.isNullOrEmpty() && list2.isNullOrEmpty()){
            return true
        }
        if(list1.isNullOrEmpty() || list2.isNullOrEmpty()){
            return false
        }
        // With equal sizes, a match needs every element of list1 to be found in list2, in any
        // order: [1, 2] against [2, 1] counts 2 and matches, [1, 2] against [1, 3] counts 1 and
        // does not.
        var count = 0
        list1.forEach {
            if(list2.contains(it)){
                count++
            }
        }
        if(count == list1.size){
            return true
        }
        return false
    }

    /**
     * 显示网络错误弹框
     */
    private fun showNetErrorDialog() {
        // Each follow-up dialog is created and shown before this one is dismissed, inside a
        // HandlerUtil.post block rather than directly in the callback.
        HandlerUtil.post {
            SyncOrderErrorDialog(context, SyncOrderErrorDialog.TYPE_ITEM_NET_ERROR).show()
            dismiss()
        }
    }

    /**
     * 显示网络错误弹框
     */
    private fun showNetErrorDialog(errMsg: String) {
        // Shows the presenter's error message instead of the fixed network-error type used by the
        // no-argument overload.
        HandlerUtil.post {
            SyncOrderErrorDialog(context, errMsg).show()
            dismiss()
        }
    }

    /**
     * 显示无内容弹框
     */
    private fun showNoItemDialog(){
        // Shown by handleSyncData when the refresh found no goods beyond those already owned.
        HandlerUtil.post {
            SyncOrderErrorDialog(context, SyncOrderErrorDialog.TYPE_ITEM_NOT_FOUND).show()
            dismiss()
        }
    }

    /**
     * 显示同步成功弹框-通过同步接口结果
     */
    private fun showSyncSuccessDialogByPostResult(result: MutableList<out SyncTradeResultBean>) {
        // Each sync result becomes an InAppOrderBean built from its orderName and inAppProductID,
        // with "" and null for the other two arguments.
        val list = mutableListOf<InAppOrderBean>()
        result.forEach {
            list.add(
                InAppOrderBean(
                    it.orderName,
                    it.inAppProductID,
                    "",
                    null
                )
            )
        }
        showSyncSuccessDialog(list)
    }

    /**
     * 显示同步成功弹框
     */
    private fun showSyncSuccessDialog(data: MutableList<InAppOrderBean>) {
        // Reached from three paths: the full new goods list, the leftover list from
        // handleSyncData, or beans converted from sync results.
        HandlerUtil.post {
            SyncOrderSuccessDialog(context, data).show()
            dismiss()
        }
    }

}
