/*
 * Relays a payment request to a payment plugin and reports the result to the rest of the app. A
 * caller uses toActivity to pack the purchase as JSON into an Intent. onCreate unpacks it, or
 * reads it back from the saved Bundle after the activity is rebuilt, and passes it to pay. pay
 * shows a loading dialog and asks the named IGamePay plugin either to pay or to restore a
 * subscription. The plugin answers through one Observer, which dismisses the dialog, posts a
 * PayViewRxBean on RxBus under PayViewRxBean.TAG and finishes the activity.
 */
package com.jalnoren.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.baseservice.R
import com.jalnoren.bean.PayErrorBean
import com.jalnoren.bean.PurchaseDataBean
import com.jalnoren.gamecore.bean.PayViewRxBean
import com.jalnoren.managers.PurchaseManager
import com.jalnoren.plugins.interfaces.IGamePay
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.utils.ChannelUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widgets.LoadingDialog
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.RxBus

import rx.Observer

/**
 * @desc 用于中转支付请求
 */
class PayBridgeActivity : BaseAppActivity() {

    /**
     * Built fresh on every pay call, and dismissed by either observer callback.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * There are two ways in: a saved Bundle that holds a PurchaseDataBean means the activity was
     * rebuilt, and otherwise the Intent extras are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //被系统回收后重建时，从savedInstanceState恢复支付数据
        if (null != savedInstanceState && null != savedInstanceState.getSerializable(javaClass.canonicalName)
                        && savedInstanceState.getSerializable(javaClass.canonicalName) is PurchaseDataBean) {
            // The bean is stored under this class's canonical name, the same key that
            // onSaveInstanceState writes.
            data = savedInstanceState.getSerializable(javaClass.canonicalName) as PurchaseDataBean?
            payPluginName = savedInstanceState.getString(PAY_PLUGIN_NAME)
            payMethod = savedInstanceState.getString(PAY_METHOD)
            LogUtil.i("PayBridgeActivity", "savedInstanceState")
            // isRestore=true makes pay call restoreSubscriptionPay on the plugin instead of
            // starting a new payment.
            pay(data!!, payPluginName, payMethod, true)
        } else {
            if (intent == null) {
                finish()
                return
            }

            // The goods data arrives as the JSON string written by toActivity, not as a
            // Serializable extra.
            val str = intent.getStringExtra(GOODS_DATA_KEY)
            data = Gson().fromJson(str, PurchaseDataBean::class.java)
            payPluginName = intent.getStringExtra(PAY_PLUGIN_NAME)
            payMethod = intent.getStringExtra(PAY_METHOD)
            pay(data!!, payPluginName, payMethod, false)
        }
    }

    /**
     * goodsBeanTemp is captured by the observer, so every result event carries this purchase's
     * productId and payType.
     */
    private fun pay(goodsBeanTemp: PurchaseDataBean, pluginName: String?, payMethod: String?, isRestore: Boolean) {
        val app = App.get()
        val activity = app.curAct
        // The dialog is attached to App.get().curAct, the activity the app records as current,
        // rather than to this bridge activity.
        loadingDialog = LoadingDialog.Builder().create(activity!!)
        loadingDialog!!.showWithMsg(activity.getString(R.string.loading))
        // The plugin either fails through onError or succeeds through onNext, and onCompleted does
        // nothing; both branches end in finish().
        val mObservable: Observer<String> = object : Observer<String> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // The dismiss is posted as a task through UIUtil, and the isShowing check avoids
                // dismissing a dialog that is not on screen.
                UIUtil.postTaskSafely(object : Runnable {
                    override fun run() {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }
                })
                // The toast only appears on the restore path, and only for channels in the group
                // that ChannelUtil checks.
                if (isRestore) {
                    if (ChannelUtil.isHuaweiGroup(App.get().channel)) {
                        try {
                            Toast.makeText(this@PayBridgeActivity, "支付失败", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The failure event starts with action 0, and the exception message becomes msg.
                val bean = PayViewRxBean()
                bean.action = 0
                bean.msg = e?.message
                bean.payPlansId = goodsBeanTemp.productId
                bean.isThirdPay = true
                bean.payType = goodsBeanTemp.payType
                // The error code is read only from a PayErrorBean, and code 1 becomes action 2.
                // For example, code 1 gives action 2, code 5 keeps action 0 with errorCode 5, and
                // a plain exception leaves errorCode unset.
                if (e is PayErrorBean) {
                    //出错时
                    bean.errorCode = e.code
                    if (bean.errorCode == 1) {
                        //userCancelled:用户取消支付
                        bean.action = 2
                    }
                }
                // Subscribers on PayViewRxBean.TAG receive the outcome, because this activity
                // returns no result of its own.
                RxBus.get().post(PayViewRxBean.TAG, bean)
                finish()
            }

            override fun onNext(s: String) {
                LogUtil.e(javaClass.canonicalName, "onNext")
                UIUtil.postTaskSafely(object : Runnable {
                    override fun run() {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }
                })
                if (isRestore) {
                    if (ChannelUtil.isHuaweiGroup(App.get().channel)) {
                        try {
                            Toast.makeText(this@PayBridgeActivity, "支付成功", Toast.LENGTH_LONG).show()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
                //购买成功，统计购买成功的数据
                PurchaseManager.sendPurchaseSuccessEvent(goodsBeanTemp)
                // On success, the purchase event is recorded and the user info is refreshed before
                // listeners are told.
                AccountPao.updateUserInfo()
                //通知购买成功
                val bean = PayViewRxBean()
                // Action 1 marks success, and unlike the failure event this one also carries
                // payData.
                bean.action = 1
                bean.payPlansId = goodsBeanTemp.productId
                bean.isThirdPay = true
                bean.msg = "支付成功"
                bean.payType = goodsBeanTemp.payType
                bean.payData = goodsBeanTemp.payData
                RxBus.get().post(PayViewRxBean.TAG, bean)
                finish()
            }

        }
        // pluginName must be non-null, and the looked-up plugin must implement IGamePay, or the
        // cast throws.
        if (isRestore) {
            LogUtil.i("PayBridgeActivity", "restoreSubscriptionPay")
            (PluginUtil.getPlugin(pluginName!!) as IGamePay).restoreSubscriptionPay(goodsBeanTemp.productId, goodsBeanTemp.payRestrictionId, goodsBeanTemp.priceType, goodsBeanTemp.sku, mObservable)
        } else {
            (PluginUtil.getPlugin(pluginName!!) as IGamePay).pay(goodsBeanTemp.productId, goodsBeanTemp.payRestrictionId, goodsBeanTemp.priceType, goodsBeanTemp.sku, mObservable)
        }
    }

    /**
     * Nothing is saved while data is null, so a rebuilt activity with an empty Bundle falls back
     * to reading the Intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (null != data) {
            LogUtil.i("PayBridgeActivity", "onSaveInstanceState")
            outState.putSerializable(javaClass.canonicalName, data)
            outState.putString(PAY_PLUGIN_NAME, payPluginName)
            outState.putString(PAY_METHOD, payMethod)
        }
    }

    /**
     * data, payPluginName and payMethod live in the companion, so every instance of this activity
     * shares them and the last one to run overwrites them.
     */
    companion object {

        private const val GOODS_DATA_KEY = "data"
        private var data: PurchaseDataBean? = null
        private var payPluginName: String? = null
        private var payMethod: String? = null
        private const val PAY_PLUGIN_NAME = "PAY_PLUGIN_NAME"
        private const val PAY_METHOD = "PAY_METHOD"

        /**
         * The purchase is serialized with Gson, and onCreate parses it back into a
         * PurchaseDataBean.
         */
        fun toActivity(activity: Activity, data: PurchaseDataBean, payPluginName: String, payMethod: String) {
            val intent = Intent(activity, PayBridgeActivity::class.java)
            intent.putExtra(GOODS_DATA_KEY, Gson().toJson(data))
            intent.putExtra(PAY_PLUGIN_NAME, payPluginName)
            intent.putExtra(PAY_METHOD, payMethod)
            // FLAG_ACTIVITY_NEW_TASK is set, so the launch goes through a new-task start rather
            // than the caller's back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

}
