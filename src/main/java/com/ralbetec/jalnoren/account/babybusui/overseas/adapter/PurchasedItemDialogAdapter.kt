/*
 * Shows purchased in-app orders in a RecyclerView, one row per InAppOrderBean with only its name
 * filled in. The caller passes a list through setData, which replaces the stored reference and
 * redraws every row. Until setData is called, the adapter reports zero items.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

/**
 * 已订阅产品弹窗菜单适配器
 *
 */
internal class PurchasedItemDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inAppOrderBeanList: List<InAppOrderBean>? = null

    fun setData(data: List<InAppOrderBean>) {
        this.inAppOrderBeanList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context, R.layout.account_overseas_layout_purchased_item, null)
        return PurchaseItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PurchaseItemHolder) {
            val data = inAppOrderBeanList?.get(position)
            data?.let {
                holder.setData(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return inAppOrderBeanList?.size ?: 0
    }

    private class PurchaseItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(bean: InAppOrderBean) {
            // The text view is looked up again on every bind, and if the row layout has no tvName
            // the row is left blank.
            itemView.findViewById<TextView>(R.id.tvName)?.let {
                it.text = bean.name
            }
        }
    }
}
