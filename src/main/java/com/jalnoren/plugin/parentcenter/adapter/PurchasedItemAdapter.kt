/*
 * Shows purchased in-app orders as a list of names. The list starts as null, which gives zero rows
 * until updateItems supplies data. Each row binds only the order's name.
 */
package com.jalnoren.plugin.parentcenter.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.plugin.parentcenter.R
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean

/**
 * 已购买页面Item适配器
 */
class PurchasedItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private var items: MutableList<InAppOrderBean>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * 更新项数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: MutableList<InAppOrderBean>) {
        // Keeps the caller's list by reference, so edits made to it appear only after another
        // notify.
        this.items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PurchasedViewHolder -> {
                // The null-aware call skips binding when no items have been set.
                items?.get(position)?.let { bean ->
                    holder.bindItem(bean)
                }
            }
            else -> {}
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Because the parent is null, the root layout attributes of the item layout are ignored,
        // and the row gets default layout params from the RecyclerView's layout manager.
        val itemView = View.inflate(parent.context, R.layout.pc_layout_purchased_item, null)
        return PurchasedViewHolder(itemView)
    }

    private class PurchasedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: InAppOrderBean) {
            itemView.findViewById<TextView>(R.id.tvName)?.text = item.getName()
        }
    }
}
