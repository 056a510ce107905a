/*
 * Shows a download's id, a byte progress bar and a "localSize/totalSize" label, and keeps them
 * current while the row is on screen. On attach it gives the WidgetDownload a runRefresh callback
 * that redraws the row, and on detach it clears that callback so the item no longer points at this
 * view. initView reads the holder's data field, which the base bindData sets.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.WidgetDownload
import com.ralbetec.jalnoren.ds.databinding.DsItemWidgetDownloadBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetDownloadViewHolder(private val binding: DsItemWidgetDownloadBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
        initView()
    }

    /**
     * Sizes are cut to Int for the progress bar. For example, totalSize 2048 and localSize 512
     * give max 2048, progress 512 and the label "512/2048".
     */
    fun initView(){
        if (data is WidgetDownload) {
            binding.tvName.text = (data as WidgetDownload).id
            binding.progressBar.max = (data as WidgetDownload).totalSize.toInt()
            binding.progressBar.progress = (data as WidgetDownload).localSize.toInt()
            binding.tvProgress.text = "${(data as WidgetDownload).localSize}/${(data as WidgetDownload).totalSize}"
        }
    }

    override fun onViewAttachedToWindow() {
        if (data is WidgetDownload){
            (data as WidgetDownload).runRefresh = Runnable {
                // Posting queues initView on the view's message queue, so whoever calls runRefresh
                // does not have to be on the UI thread.
                itemView.post {
                    initView()
                }
            }
        }
    }

    override fun onViewDetachedFromWindow() {
        if (data is WidgetDownload) {
            (data as WidgetDownload).runRefresh = null
        }
    }
}
