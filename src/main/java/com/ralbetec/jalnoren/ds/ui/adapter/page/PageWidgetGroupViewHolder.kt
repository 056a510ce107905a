/*
 * Shows a PageWidgetGroup as a row with its name and description over a horizontal nested list of
 * its widgets, and folds or unfolds that list when the row is tapped. The nested CommonAdapter is
 * kept in the RecyclerView's tag and in widgetAdapter, so only the first bind builds it and later
 * binds just call setData with the new widgets. The fold state lives on the PageWidgetGroup item,
 * not on the holder, so it is applied again on each bind.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class PageWidgetGroupViewHolder(private val binding: DsAdapterPageWidgetGroupBinding) : BaseViewHolder(binding.root) {
    /**
     * Stays null until the first PageWidgetGroup bind, which either takes the adapter from
     * rvContent's tag or creates it.
     */
    var widgetAdapter: CommonAdapter? = null
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        if (data is PageWidgetGroup) {
            binding.tvName.text = data.name
            binding.tvDes.text = data.describe
            if (binding.rvContent.tag != null && binding.rvContent.tag is CommonAdapter) {
                widgetAdapter = binding.rvContent.tag as CommonAdapter
            }
            // The first bind sets up the adapter with wrap-content item width, a horizontal layout
            // manager and the tag. Later binds only swap the data, so the layout manager is never
            // replaced.
            if (null == widgetAdapter) {
                widgetAdapter = CommonAdapter(data.widgets)
                widgetAdapter!!.isWidthWrapContent = true
                binding.rvContent.layoutManager = LinearLayoutManager(binding.rvContent.context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvContent.adapter = widgetAdapter
                binding.rvContent.tag = widgetAdapter
            } else {
                widgetAdapter!!.setData(data.widgets)
            }

            // Each bind replaces the click listener. Flipping isUnfold on the item keeps the
            // choice when the row scrolls away and is rebound.
            itemView.setOnClickListener {
                data.isUnfold = !data.isUnfold
                unfold(data.isUnfold)
            }
            // Applied on every bind because a reused row may still show the fold state of the item
            // it held before.
            unfold(data.isUnfold)
        }
    }

    fun unfold(isUnfold: Boolean) {
        binding.llExpand.visibility = (if (isUnfold) View.VISIBLE else View.GONE)
    }
}
