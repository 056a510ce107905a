/*
 * Binds a ControllerRadioButton as a collapsible row that lists its options, one per key of
 * radioDatas, and draws the current choice in highlight colors. The nested TagAdapter is created
 * on the first bind and kept on the RecyclerView's tag. Later binds pass it the new options and
 * item. Tapping an option reports it to the item and redraws every row, and the reset button calls
 * onReset and redraws the same way.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerRadioButtonViewHolder(private val binding: DsAdapterControllerRadioButtonBinding) :
    BaseViewHolder(binding.root) {

    var tagAdapter: TagAdapter? = null
    lateinit var radioDatas: Map<String, String>

    override fun bindData(data: Any?) {
        super.bindData(data)

        if (data is ControllerRadioButton) {
            val radioButtonData = data
            //数据（因为对应关系没有办法对比，所以只能全部刷新，所以不用判断是否重新赋值数据）
            radioDatas = radioButtonData.radioDatas

            binding.tvName.text = radioButtonData.name
            binding.tvDes.text = radioButtonData.describe

            if (binding.rvRadio.tag != null && binding.rvRadio.tag is BaseAdapter<*>) {
                tagAdapter = binding.rvRadio.tag as TagAdapter
            }
            if (tagAdapter == null) {
                tagAdapter = TagAdapter(radioDatas)
                tagAdapter?.controllerRadioButton = radioButtonData
                binding.rvRadio.layoutManager = LinearLayoutManager(
                    binding.rvRadio.context, RecyclerView.VERTICAL, false
                )
                binding.rvRadio.adapter = tagAdapter
                binding.rvRadio.tag = tagAdapter
            } else {
                tagAdapter?.updateData(radioDatas, radioButtonData)
            }

            //点击重置按钮时
            binding.btnReset.setOnClickListener {
                (data as ControllerRadioButton).onReset()
                // All rows are redrawn so that the highlight follows whatever index onReset
                // leaves.
                tagAdapter?.notifyDataSetChanged()
            }

            //点击Item时，展开与收起Item数据
            itemView.setOnClickListener {
                (data as ControllerRadioButton).isUnfold = !(data as ControllerRadioButton).isUnfold
                unfold((data as ControllerRadioButton).isUnfold)
            }

            unfold((data).isUnfold)

        }

    }

    /**数据展开*/
    fun unfold(isShow: Boolean) {
        binding.llExpand.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The rows are the keys of radioDatas in the map's iteration order. A row's position is the
     * index passed to onChange and compared with currentIndex.
     */
    class TagAdapter(var radioDatas: Map<String, String>) : BaseAdapter<String>(
        R.layout.ds_adapter_controller_radio_button_item, radioDatas.keys.toMutableList()
    ) {

        var controllerRadioButton: ControllerRadioButton? = null

        fun updateData(radioDatas: Map<String, String>, controllerRadioButton: ControllerRadioButton) {
            // radioDatas is replaced before setData because convert reads each row's description
            // from it.
            this.radioDatas = radioDatas
            setData(this.radioDatas.keys.toMutableList())
            this.controllerRadioButton = controllerRadioButton
        }

        override fun convert(holder: com.ralbetec.jalnoren.ds.base.BaseViewHolder, item: String) {
            // A tap passes the row position, its key and its value, or an empty string when the
            // key has no value, to onChange. It then redraws all rows, which clears the old
            // highlight and draws the new one.
            holder.itemView.setOnClickListener {
                controllerRadioButton?.apply {
                    onChange(
                        holder.layoutPosition, item, this@TagAdapter.radioDatas[item] ?: ""
                    )
                }
                notifyDataSetChanged()
            }

            //显示数据
            holder.itemView.findViewById<TextView>(R.id.tvItemName).text = item
            holder.itemView.findViewById<TextView>(R.id.tvItemDes).text = radioDatas[item]
            // For example, with keys A and B and a currentIndex of 1, row B gets the custom colors
            // and row A the normal ones; with no item set, every row uses the normal colors.
            if (holder.layoutPosition == controllerRadioButton?.currentIndex) {
                holder.itemView.findViewById<TextView>(R.id.tvItemName)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text_custom1))
                holder.itemView.findViewById<TextView>(R.id.tvItemDes)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text_custom2))
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvItemName)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text1))
                holder.itemView.findViewById<TextView>(R.id.tvItemDes)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text2))
            }

        }
    }


}
