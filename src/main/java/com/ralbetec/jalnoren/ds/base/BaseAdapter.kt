/*
 * RecyclerView adapter over one replaceable list: every row inflates the same layout into a
 * BaseViewHolder, which the subclass fills in convert with the item at that position.
 */
package com.ralbetec.jalnoren.ds.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that inflates layoutResId for every item and lets convert fill it.
 */
abstract class BaseAdapter<T>(private val layoutResId: Int, private var data: MutableList<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Only the list reference changes, so every row is redrawn; the caller's list itself is kept,
     * not copied.
     */
    fun setData(data: MutableList<T>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the parent only supplies layout params; RecyclerView
        // attaches the row itself.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, data[position])
    }

    protected abstract fun convert(holder: BaseViewHolder, item: T)
}
