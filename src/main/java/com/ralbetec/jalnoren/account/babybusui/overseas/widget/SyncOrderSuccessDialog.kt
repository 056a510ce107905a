/*
 * Lists the in-app orders given at construction in a vertical RecyclerView, and the confirm button
 * dismisses the dialog. initViews attaches the layout manager and the adapter, then passes the
 * list to the adapter.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.adapter.PurchasedItemDialogAdapter
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView

/**
 * 订单同步成功提示
 */
class SyncOrderSuccessDialog(context: Context, private val inAppOrderList: List<InAppOrderBean>) :
    BaseDialog(context) {

    override fun setContentViewResID(): Int {
        return R.layout.account_overseas_dialog_sync_order_success
    }

    override fun initViews() {
        findViewById<AutoRoundTextView>(R.id.tvConfirm).setOnClickListener { v -> dismiss() }
        // Vertical, not reversed, so orders appear in list order from top to bottom.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvPurchased).layoutManager = layoutManager
        val adapter = PurchasedItemDialogAdapter()
        findViewById<RecyclerView>(R.id.rvPurchased).adapter = adapter
        // The data is set after the adapter is attached, using the constructor's list as given.
        adapter.setData(inAppOrderList)
    }
}
