/*
 * Shows a mixed list of items in a RecyclerView, asking DebugType for each item's view type and
 * for the holder built for that type. Every bind clears the two item-view tags, may add a scale
 * touch effect, then passes the item to the holder's bindData. Attach and detach calls are
 * forwarded to the holder, and recycle clears the tags.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.utils.DsAnimationUtils

class CommonAdapter(var list: List<Any>) : RecyclerView.Adapter<BaseViewHolder>() {

    private var recyclerView: RecyclerView? = null
    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound and
     * no item change animations run.
     */
    fun setData(list: List<Any>) {
        this.list = list
        notifyDataSetChanged()
    }

    var isWidthWrapContent: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = DebugType.onCreateViewHolder(parent, viewType)
        viewHolder.itemView.setTag(R.id.ds_adapter, null)
        viewHolder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holders listed here, and WidgetPairViewHolder, get no scale touch effect; every
        // other holder has it applied again on each bind.
        when (holder) {
            is ControllerMessagesViewHolder,
            is ControllerRadioButtonViewHolder,
            is ControllerSwitchViewHolder,
            is PageWidgetGroupViewHolder,
            is WidgetJsonViewHolder,
            is WidgetDownloadViewHolder -> {
            }
            else -> {
                if (holder !is WidgetPairViewHolder) {
                    DsAnimationUtils.addScaleTouch(holder.itemView)
                }
            }
        }
        // Clearing before bindData drops any RecyclerView that a previous item stored through
        // setRecycler, while anything bindData sets for this item stays.
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
        holder.bindData(list[position])
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The value returned here is the viewType later passed to onCreateViewHolder, so both mappings
     * in DebugType must agree.
     */
    override fun getItemViewType(position: Int): Int {
        return DebugType.getItemViewType(list[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clears the tags when the holder goes to the pool, so a pooled view keeps no RecyclerView
        // reference.
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
