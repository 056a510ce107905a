/*
 * Shows a WidgetJson's name and renders its json into the rvItemJson view when json is not null.
 * The name and the divider are set visible on every bind.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View

import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.databinding.DsAdapterWidgetJsonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetJsonViewHolder(private val binding: DsAdapterWidgetJsonBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        if (data is WidgetJson) {
            binding.tvItemName.text = data.name
            if (data.json != null) {
                // Any exception thrown while rendering is printed and swallowed, so a bad payload
                // does not stop the rest of the row from binding.
                try {
                    binding.rvItemJson.bindData(data.json!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.viewInterval.visibility = View.VISIBLE
            binding.tvItemName.visibility = View.VISIBLE
        }
    }
}
