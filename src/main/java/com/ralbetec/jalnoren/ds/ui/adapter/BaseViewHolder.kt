/*
 * Base holder for the adapter's rows: keeps the last bound item and receives the adapter's attach
 * and detach calls.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var data: Any? = null

    open fun bindData(data: Any?) {
        this.data = data
    }

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}

    /**
     * CommonAdapter clears this tag on create, bind and recycle.
     */
    fun setRecycler(recyclerView: RecyclerView) {
        itemView.setTag(R.id.ds_adapter_recyclerView, recyclerView)
    }
}
