/*
 * Shows the message of an AdItem in the row's text view; data of any other type leaves the row
 * unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class AdItemViewHolder(private val binding: DsAdapterAdItemBinding) : BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)

        if (data is AdItem<*>) {
            binding.tvMessage.text = data.message
        }

    }

}
