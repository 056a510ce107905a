/*
 * Shows a WidgetPair either as a name and a description separated by a divider, or as one joined
 * text when either part is empty.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View

import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetPairViewHolder(private val binding: DsAdapterWidgetPairBinding) : BaseViewHolder(binding.root){
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        if (data is WidgetPair){
            // With either part empty, both strings go into the description view and the name and
            // divider are hidden. For example, name "Host" with describe "" shows "Host".
            if (data.name.isNullOrEmpty() || data.describe.isNullOrEmpty()){
                binding.tvItemDes.text = "${data.name}${data.describe}"
                binding.viewInterval.visibility = View.GONE
                binding.tvItemName.visibility = View.GONE
            }else{
                // The name and divider are made visible again here, because a reused row may have
                // had them hidden by the other branch.
                binding.tvItemName.text = data.name
                binding.tvItemDes.text = data.describe
                binding.viewInterval.visibility = View.VISIBLE
                binding.tvItemName.visibility = View.VISIBLE
            }
        }
    }
}
