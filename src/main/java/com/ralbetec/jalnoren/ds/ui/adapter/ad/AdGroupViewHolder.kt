/*
 * Binds an AdGroup as a row with a name, an optional description, buttons made from its button
 * map, and a nested vertical list of its ad items inside a section that a tap on the row shows or
 * hides; the open state is kept on the AdGroup, so binding it again restores it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class AdGroupViewHolder(private val binding: DsAdapterAdListBinding) :
    BaseViewHolder(binding.root) {

    private var mAdapter: CommonAdapter? = null

    override fun bindData(data: Any?) {
        super.bindData(data)

        if (data is AdGroup) {
            binding.tvName.text = data.name

            if (data.describe.isNullOrEmpty()) {
                binding.tvDes.visibility = View.GONE
            } else {
                binding.tvDes.text = data.describe
                binding.tvDes.visibility = View.VISIBLE
            }

            //重置按钮
            binding.layBtns.removeAllViews()
            // Old buttons were removed just above, so a recycled row keeps none from another
            // group; each key becomes a button label and its value the click listener, and a null
            // map adds no buttons.
            data.buttons?.let {
                for (item in it) {
                    val button = Button(itemView.context)
                    button.text = item.key
                    button.setOnClickListener(item.value)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.layBtns.addView(button, layoutParams)
                }
            }

            //内容列表
            if (binding.rvContent.tag != null && binding.rvContent.tag is CommonAdapter) {
                mAdapter = binding.rvContent.tag as CommonAdapter
            }
            // A null item list binds as an empty one, which clears the nested list instead of
            // leaving old items shown.
            val adItems = data.adItems ?: ArrayList()
            // Only the first bind of this view builds the adapter and layout manager and stores
            // the adapter on the tag; later binds reuse that adapter through setData.
            if (mAdapter == null) {
                mAdapter = CommonAdapter(adItems)
                binding.rvContent.layoutManager = LinearLayoutManager(
                    binding.rvContent.context, RecyclerView.VERTICAL, false
                )
                binding.rvContent.adapter = mAdapter
                binding.rvContent.tag = mAdapter
            } else {
                mAdapter?.setData(adItems)
            }

            //展开与收回
            itemView.setOnClickListener {
                // The flag is flipped on the data object rather than on the holder, which is why
                // the unfold call at the end of bindData shows the same state when this group is
                // bound again.
                val adGroup = data as AdGroup
                adGroup.isUnfold = !adGroup.isUnfold
                unfold(adGroup.isUnfold)
            }

            unfold(data.isUnfold)

        }

    }

    /**数据展开*/
    fun unfold(isShow: Boolean) {
        binding.llExpand.visibility = if (isShow) View.VISIBLE else View.GONE
    }


}
