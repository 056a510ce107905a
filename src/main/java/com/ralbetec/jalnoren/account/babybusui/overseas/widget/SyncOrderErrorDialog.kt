/*
 * Shows one layout in three variants chosen by mType. The item-not-found and network-error
 * variants set a fixed title and image in vTip. Any other type shows vOtherTip and uses the
 * supplied message as the title, or the no-network text if there is none. The type constructor
 * picks a variant, and the message constructor always selects TYPE_OTHER.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 错误页面
 */
class SyncOrderErrorDialog : BaseDialog {

    /**
     * Starts at 0 (TYPE_ITEM_NOT_FOUND); each constructor sets it.
     */
    private var mType = 0

    /**
     * Read only in the fallback branch of initViews.
     */
    private var mErrorMsg: String? = null

    companion object {
        /**
         * 无物品
         */
        const val TYPE_ITEM_NOT_FOUND = 0

        /**
         * 取物品时网络异常
         */
        const val TYPE_ITEM_NET_ERROR = 1

        /**
         * 其他
         */
        const val TYPE_OTHER = -1
    }

    /**
     * Any value other than 0 or 1 takes the fallback branch. With no message there, the title
     * becomes the no-network text.
     */
    constructor(context: Context, type: Int) : super(context) {
        mType = type
    }

    constructor(context: Context, errMsg: String?) : super(context) {
        mErrorMsg = errMsg
        mType = TYPE_OTHER
    }

    override fun setContentViewResID(): Int {
        return R.layout.account_overseas_dialog_sync_order_error
    }

    override fun initViews() {
        when (mType) {
            TYPE_ITEM_NOT_FOUND -> {
                setView(
                    R.string.account_overseas_sync_error_item_not_found,
                    R.drawable.account_overseas_sync_error_item_not_found
                )
            }

            TYPE_ITEM_NET_ERROR -> {
                setView(
                    R.string.account_overseas_error_no_net,
                    R.drawable.account_overseas_sync_error_not_net
                )
            }

            else -> {
                findViewById<View>(R.id.vOtherTip).visibility = View.VISIBLE
                findViewById<View>(R.id.vOtherTip)
                    .setBackgroundResource(R.drawable.account_overseas_sync_error_other)
                // A null or empty message falls back to the no-network text. For example,
                // showErrorDialog(null) after a timeout reaches this case.
                if (mErrorMsg == null || mErrorMsg!!.isEmpty()) {
                    findViewById<AutoTextView>(R.id.tvTitle)
                        .setText(R.string.account_overseas_error_no_net)
                } else {
                    findViewById<AutoTextView>(R.id.tvTitle).text = mErrorMsg
                }
            }
        }
        findViewById<AutoRoundTextView>(R.id.tvConfirm).setOnClickListener { v -> dismiss() }
    }

    private fun setView(titleRes: Int, imgRes: Int) {
        // Used by the two fixed types to set the title and reveal vTip with the given image.
        findViewById<AutoTextView>(R.id.tvTitle).setText(titleRes)
        findViewById<View>(R.id.vTip).visibility = View.VISIBLE
        findViewById<View>(R.id.vTip).setBackgroundResource(imgRes)
    }


}
