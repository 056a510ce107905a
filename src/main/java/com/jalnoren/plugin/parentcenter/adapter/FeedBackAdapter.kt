/*
 * Lists feedback options as radio buttons that behave as one single-choice group. The adapter, not
 * the buttons, holds the single selected position. A tap stores that row's position, redraws every
 * row so only it appears checked, and then reports the position to the listener.
 */
package com.jalnoren.plugin.parentcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton
import com.jalnoren.utils.LayoutUtil

/**
 * 反馈选项适配器
 */
class FeedBackAdapter(val context: Context, private val items: MutableList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * 选中位置
     */
    private var selectedPosition: Int = -1

    /**
     * Item点击回调
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolder -> {
                // The checked state is recomputed from selectedPosition on every bind, so recycled
                // buttons never keep a stale check. The starting value of -1 leaves all rows
                // unchecked.
                viewHolder.radioButton.isChecked = selectedPosition == position
                viewHolder.radioButton.text = items[position]
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_radiobutton, parent, false))
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var radioButton = itemView.findViewById<BBRadioButton>(R.id.rb_type)

        init {
            LayoutUtil.initPadding(radioButton, 90.0f, 15.0f, 30.0f, 15.0f)
            radioButton.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            selectedPosition = adapterPosition
            // A full refresh is needed to uncheck the previously selected row, whose old position
            // is not stored anywhere.
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(selectedPosition)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
