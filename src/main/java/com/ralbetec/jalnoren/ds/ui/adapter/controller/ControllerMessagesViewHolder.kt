/*
 * Binds a ControllerMessages item as a row with a name, an optional description and a collapsible
 * nested list that shows each message as a key and value pair. The nested adapter is kept on the
 * RecyclerView's tag and reused on later binds. The open state is stored on the data object, so
 * binding it again restores it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class ControllerMessagesViewHolder(private val binding: DsAdapterControllerMessagesBinding) :
    BaseViewHolder(binding.root) {

    var tagAdapter: CommonAdapter? = null

    override fun bindData(data: Any?) {
        super.bindData(data)

        if (data is ControllerMessages) {
            binding.tvName.text = data.name

            if (data.describe.isNullOrEmpty()) {
                binding.tvDes.visibility = View.GONE
            } else {
                binding.tvDes.text = data.describe
                binding.tvDes.visibility = View.VISIBLE
            }

            if (binding.rvContent.tag != null && binding.rvContent.tag is CommonAdapter) {
                tagAdapter = binding.rvContent.tag as CommonAdapter
            }

            // A fresh list is built from every entry of messages on each bind; for example, an
            // entry with key k1 and value v1 becomes WidgetPair(k1, v1).
            val keyValueList = mutableListOf<WidgetPair>()
            data.messages.forEach {
                keyValueList.add(
                    WidgetPair(it.key, it.value)
                )
            }

            // The adapter and layout manager are set up only on this view's first bind; after that
            // the new pairs go through setData.
            if (tagAdapter == null) {
                tagAdapter = CommonAdapter(keyValueList)
                binding.rvContent.layoutManager = LinearLayoutManager(
                    binding.rvContent.context,
                    RecyclerView.VERTICAL,
                    false
                )
                binding.rvContent.adapter = tagAdapter
                binding.rvContent.tag = tagAdapter
            } else {
                tagAdapter?.setData(keyValueList)
            }

            itemView.setOnClickListener {
                (data as ControllerMessages).isUnfold = !(data).isUnfold
                unfold((data).isUnfold)
            }

            unfold(data.isUnfold)

        }

    }

    /**数据展开*/
    fun unfold(isShow: Boolean) {
        binding.llExpand.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
