/*
 * Binds a ControllerSwitch as a row with a name, an optional description and a switch that shows
 * its value; toggling the switch calls changeSwitch on the item.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View

import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerSwitchViewHolder(private val binding: DsAdapterControllerSwitchBinding) :
    BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)

        if (data is ControllerSwitch) {
            binding.tvName.text = data.name

            if (data.describe.isNullOrEmpty()) {
                binding.tvDes.visibility = View.GONE
            } else {
                binding.tvDes.text = data.describe
                binding.tvDes.visibility = View.VISIBLE
            }

            // Drop the listener of a previously bound item before restoring the state
            binding.swi.setOnCheckedChangeListener(null)
            // No listener is attached at this point, so restoring isChecked here does not call
            // changeSwitch on any item.
            binding.swi.isChecked = data.value;

            binding.swi.setOnCheckedChangeListener { buttonView, isChecked ->
                val controllerSwitch = data as ControllerSwitch
                controllerSwitch.changeSwitch(isChecked)
                // The switch is then set to whatever value the item holds after changeSwitch, so
                // it shows the item's state rather than only the tap.
                binding.swi.isChecked = controllerSwitch.value
            }

        }



    }

}
