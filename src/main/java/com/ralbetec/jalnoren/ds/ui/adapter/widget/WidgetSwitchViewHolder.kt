/*
 * Binds a WidgetSwitch to a switch labelled with its name. The description line and the divider
 * are shown only when describe is not empty. A toggle hands the new state to changeSwitch and then
 * sets the switch back to data.value, so the item decides which state is shown.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View

import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetSwitchViewHolder(private val binding: DsItemWidgetSwitchBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        if (data is WidgetSwitch) {
            // Both branches set the visibility of the description and divider, so a reused row
            // does not keep them from its previous item.
            if (data.describe.isNullOrEmpty()) {
                binding.tvDescribe.visibility = View.GONE
                binding.viewLine.visibility = View.GONE
            } else {
                binding.viewLine.visibility = View.VISIBLE
                binding.tvDescribe.visibility = View.VISIBLE
                binding.tvDescribe.text = data.describe
            }
            // The previous listener is cleared and name and state are set before the listener is
            // attached, so binding does not trigger changeSwitch.
            binding.swi.setOnCheckedChangeListener(null)
            binding.swi.text = data.name
            binding.swi.isChecked = data.value
            binding.swi.setOnCheckedChangeListener { _, bln ->
                data.changeSwitch(bln)
                // If changeSwitch leaves value unchanged, this line returns the switch to the
                // stored state.
                binding.swi.isChecked = data.value
            }
        }
    }
}
