/*
 * Fills a horizontal, left-to-right RecyclerView with one text row per tag and turns each row into
 * a toggle on the shared DebugSystemConfig.labelList.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

/**
 * The tag row of a log entry. Clicking a tag picks it (or drops it) in DebugSystemConfig.labelList,
 * then calls onClick.
 */
object TagManager {

    fun initTagRv(recyclerView: RecyclerView, onClick: ((String) -> Unit)?, tags: List<String>) {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        // The tags are copied with toMutableList, so later changes to the caller's list do not
        // change these rows.
        recyclerView.adapter = object : BaseAdapter<String>(R.layout.ds_adapter_tag, tags.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.itemView.findViewById<RedTextView>(R.id.tv_tag).text = item
                holder.itemView.setOnClickListener {
                    // toggleLabel runs before onClick so the callback already sees the new
                    // selection; with a null onClick the tag is still toggled.
                    toggleLabel(item)
                    onClick?.invoke(item)
                }
            }
        }
    }

    private fun toggleLabel(name: String) {
        // Labels are matched by name and the first match wins. An unknown tag is added already
        // selected, so the first click on any tag selects it and each later click flips it, e.g.
        // selected then unselected.
        val label = DebugSystemConfig.labelList.firstOrNull { it.name == name }
        if (label == null) {
            DebugSystemConfig.labelList.add(DebugSystemConfig.Label(name, true))
        } else {
            label.isSelected = !label.isSelected
        }
    }
}
