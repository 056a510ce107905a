/*
 * Binds two kinds of icon menu items into the same row layout. IconRadioMenuData acts as a toggle
 * that changeCheck recolors. IconMenuData is a plain button with a white icon, the default text
 * color, an optional touch listener and a show callback. A holder can be rebound to either kind,
 * so each branch resets the state the other branch sets.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.graphics.Color
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.data.IconRadioMenuData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterIconMenuBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class IconMenuViewHolder(private val binding: DsAdapterIconMenuBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Captured at construction, before any changeCheck recoloring, so plain menu rows can restore
     * the layout's original text colors.
     */
    private val defaultTextColors = binding.tvName.textColors

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is IconRadioMenuData) {
            binding.tvName.text = data.name
            binding.ivIcon.setImageResource(data.resId)
            changeCheck(data.isCheck)
            itemView.setOnTouchListener(null)
            itemView.setOnClickListener {
                // Toggles first, repaints, then passes the new state to onClick, so the callback
                // sees the value after the tap.
                data.isCheck = !data.isCheck
                changeCheck(data.isCheck)
                data.onClick(data.isCheck)
            }
        } else if (data is IconMenuData) {
            binding.tvName.text = data.name
            binding.ivIcon.setImageResource(data.resId)
            binding.ivIcon.drawable.setTint(Color.WHITE)
            binding.tvName.setTextColor(defaultTextColors)
            itemView.setOnClickListener {
                data.onClick()
            }
            itemView.setOnTouchListener(data.onTouchListener)
            data.onViewShow?.invoke(itemView)
        }
    }

    private fun changeCheck(boolean: Boolean) {
        if (boolean) {
            val color = itemView.resources.getColor(R.color.ds_color_icon_menu_check)
            binding.ivIcon.drawable.setTint(color)
            binding.tvName.setTextColor(color)
        } else {
            val color = itemView.resources.getColor(R.color.ds_color_icon_menu)
            binding.ivIcon.drawable.setTint(color)
            binding.tvName.setTextColor(color)
        }
    }
}
