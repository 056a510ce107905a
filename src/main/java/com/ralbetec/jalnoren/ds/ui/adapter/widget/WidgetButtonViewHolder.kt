/*
 * Binds three widget kinds into one button-card layout, picked by the item's runtime type. For
 * WidgetButton and WidgetEditTextDialog, an empty description hides the description view and
 * centres the name with card padding. Otherwise the description is shown and the name gets no
 * gravity and no padding. A WidgetButton tap runs its onClick and then dismisses the shared widget
 * dialog if one is set. A WidgetDownloadWindow tap opens a DownloadWindowLayout through
 * DebugEntranceManager. Items of any other type leave the views as they were.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownloadWindow
import com.ralbetec.jalnoren.ds.base.widget.WidgetEditTextDialog
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.manager.CustomDensityManager
import com.ralbetec.jalnoren.ds.manager.DebugEntranceManager
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.window.DownloadWindowLayout

class WidgetButtonViewHolder(private val binding: DsItemWidgetButtonBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        if (data is WidgetButton) {
            binding.tvName.text = data.name
            binding.tvDes.text = data.describe
            if (data.describe.isNullOrEmpty()) {
                binding.tvDes.visibility = View.GONE
                binding.tvName.gravity = Gravity.CENTER
                // Both branches set gravity, padding and visibility so that a reused row does not
                // keep the layout of the item it held before.
                binding.tvName.setPadding(0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top), 0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
            } else {
                binding.tvDes.visibility = View.VISIBLE
                binding.tvName.gravity = Gravity.NO_GRAVITY
                binding.tvName.setPadding(0, 0, 0, 0)
            }
            itemView.setOnClickListener {
                data.onClick()
                // The safe call does nothing when no widget dialog is set. onClick always runs
                // first.
                DebugSystemConfig.widgetDialog?.dismiss()
            }
        } else if (data is WidgetEditTextDialog) {
            binding.tvName.text = data.name
            binding.tvDes.text = data.describe
            // Same layout rules as WidgetButton; a recycled row's click listener is cleared.
            itemView.setOnClickListener(null)
            if (data.describe.isNullOrEmpty()) {
                binding.tvDes.visibility = View.GONE
                binding.tvName.gravity = Gravity.CENTER
                binding.tvName.setPadding(0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top), 0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
            } else {
                binding.tvDes.visibility = View.VISIBLE
                binding.tvName.gravity = Gravity.NO_GRAVITY
                binding.tvName.setPadding(0, 0, 0, 0)
            }
        } else if (data is WidgetDownloadWindow) {
            // This kind shows only its name, so the description is always hidden and the name is
            // always centred with card padding.
            binding.tvDes.visibility = View.GONE
            binding.tvName.text = data.name
            binding.tvName.gravity = Gravity.CENTER
            binding.tvName.setPadding(0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top), 0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
            itemView.setOnClickListener {
                // The window is 70% of the phone's width and height. For example, a 1080×2340
                // screen gives 756×1638 pixels.
                val params = RelativeLayout.LayoutParams((CustomDensityManager.getPhoneWidth(itemView.context) * 0.7f).toInt(), (CustomDensityManager.getPhoneHeight(itemView.context) * 0.7f).toInt())
                DebugEntranceManager.addView(DownloadWindowLayout(itemView.context, data), params)
                DebugSystemConfig.widgetDialog?.dismiss()
            }
        }
    }

}
