/*
 * Shows a WidgetMenu's name and runs its onClick on a tap. Each bind replaces the click listener,
 * so a reused row calls only its current item.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.WidgetMenu
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetMenuBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetMenuViewHolder(private val binding: DsItemWidgetMenuBinding): BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        if (data is WidgetMenu) {
            binding.tvName.text = data.name
            itemView.setOnClickListener {
                data.onClick()
            }
        }
    }
}
