/*
 * Binds a dialog entry into a list row: any BaseDsDialog shows its name, and a DialogMessage row
 * also shows its messages, serialized to JSON, in a toast when tapped.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.dialog

import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.base.BaseDsDialog
import com.ralbetec.jalnoren.ds.base.dialog.DialogMessage
import com.ralbetec.jalnoren.ds.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.jalnoren.utils.ToastUtil

class DialogViewHolder(private val binding: DsAdapterDialogBinding) :
    BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is BaseDsDialog) {
            binding.tvName.text = data.name
            if (data is DialogMessage) {
                itemView.setOnClickListener {
                    ToastUtil.showToastShort(JsonUtil.toJson(data.messages))
                }
            } else {
                // Holders are reused, so clearing the listener keeps a row that was earlier bound
                // to a DialogMessage from toasting that message again.
                itemView.setOnClickListener(null)
            }
        }
    }
}
