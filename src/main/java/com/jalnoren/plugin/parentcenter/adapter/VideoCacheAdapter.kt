/*
 * Shows a list of cached videos as a header row with storage sizes, one row per VideoCacheBean and
 * an empty footer row, so adapter positions run one ahead of list indexes. Selection lives on each
 * bean's isChecked flag rather than in the adapter; selectAll and a tap on a row change it, and
 * both then call listener.onConfirm so the host can react to the new selection. updateVideoList
 * swaps in a new list and redraws every row.
 */
package com.jalnoren.plugin.parentcenter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.bean.VideoCacheBean
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.common.CommonUtil2
import com.jalnoren.plugin.parentcenter.interfaces.view.ConfirmListener
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.UrlUtil
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * VideoCacheAdapter
 * 描述：视频缓存列表适配器
 */
class VideoCacheAdapter(
    var context: Context,
    var videoList: List<VideoCacheBean>,
    var listener: ConfirmListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the constructor context and reused for all three row layouts.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    // 已使用
    var usedSize: String = "0M"
    /**
     * Both size strings are read only when the header row binds, so new values show only after
     * that row is rebound, for example through notifyDataSetChanged.
     */
    var totalSize: String = "0M"

    /**
     * Header sits at position 0, the footer right after the last video, and every position between
     * them is a video row.
     */
    companion object {
        private const val TYPE_HEAD = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }

    /**
     * Marks every bean checked, redraws all rows, then notifies the listener once for the whole
     * batch.
     */
    fun selectAll() {
        for (bean in videoList) {
            bean.isChecked = true
        }
        notifyDataSetChanged()
        listener.onConfirm()
    }

    /**
     * The two extra rows are the header and footer, so an empty list still yields 2 rows.
     */
    override fun getItemCount(): Int {
        return videoList.size + 2
    }

    /**
     * With 3 videos: position 0 is the header, positions 1 to 3 are videos and position 4 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEAD
            videoList.size + 1 -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEAD) {
            val view = inflater.inflate(R.layout.item_video_cache_head, parent, false)
            return HeadViewHolder(view)
        }
        if (viewType == TYPE_FOOTER) {
            val view = inflater.inflate(R.layout.item_video_cache_bottom, parent, false)
            return FooterViewHolder(view)
        }
        val view = inflater.inflate(R.layout.item_video_cache, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The header text format depends on ApkUtil.isInternationalApp; footer holders match neither
     * branch and get no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeadViewHolder) {
            if (ApkUtil.isInternationalApp()) {
                holder.itemView.findViewById<TextView>(R.id.tv_sd_size)?.let {
                    it.text = "$usedSize/$totalSize"
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_sd_size)?.let {
                    it.text = "存储空间:" + "已用" + usedSize + "/剩余" + totalSize
                }
            }
        } else {
            if (holder is ItemViewHolder) {
                // Subtracting 1 skips the header, so position 1 binds videoList[0].
                val bean = videoList[position - 1]
                holder.bindData(bean)
            }
        }
    }

    /**
     * Keeps the given list object and rebinds every row, header and footer included.
     */
    fun updateVideoList(list: List<VideoCacheBean>) {
        videoList = list
        notifyDataSetChanged()
    }

    private inner class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Keeps the bean last bound so a tap toggles whichever video the recycled view shows now.
     */
    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bean: VideoCacheBean? = null
        fun bindData(data: VideoCacheBean) {
            bean = data
            itemView.findViewById<TextView>(R.id.tv_name)?.let {
                it.text = data.title
            }
            itemView.findViewById<TextView>(R.id.tv_describe)?.let {
                it.text = data.describe
            }

            // Picks the image source in order: an existing local file, then an imgUrl already
            // starting with "http" (which also covers https), else imgUrl appended to the resource
            // base URL, e.g. "a/b.png" becomes base + "a/b.png".
            val url = if (!TextUtils.isEmpty(data.imgPath) && File(data.imgPath).exists()) {
                "file://${data.imgPath}"
            } else if (!TextUtils.isEmpty(data.imgUrl) && data.imgUrl.startsWith("http")) {
                data.imgUrl
            } else {
                UrlUtil.getUrl4ResourceUrl() + data.imgUrl
            }
            ImageLoaderManager.getInstance()
                .loadImage(
                    itemView.findViewById<ImageView>(R.id.img_app),
                    url,
                    ImageLoadConfig.Builder()
                        .setPlaceHolderResId(R.mipmap.video_default_icon_bg)
                        .setErrorResId(R.mipmap.video_default_icon_bg)
                        .build()
                )
            // Set again on each bind, replacing the previous listener, so the tap always acts on
            // this holder's current bean.
            itemView.findViewById<ImageView>(R.id.img_bg).setOnClickListener {
                onItemClick(this@ItemViewHolder, this@VideoCacheAdapter, it)
            }
            // Reapplies the bean's check state, because a recycled view still shows the look of
            // the row it held before.
            this.bean?.let { updateCheckState(it.isChecked) }
        }

        /**
         * Rapid repeat taps are dropped by the fast-click guard; otherwise the bean flag flips and
         * only this row's look is updated, with no adapter notify, before the listener is told.
         */
        private fun onItemClick(holder: ItemViewHolder, adapter: VideoCacheAdapter, view: View?) {
            if (CommonUtil2.isFastClick()) return
            val bean = holder.bean
            if (bean != null) {
                bean.isChecked = !bean.isChecked
                holder.updateCheckState(bean.isChecked)
                adapter.listener.onConfirm()
            }
        }

        /**
         * Keeps the checkbox icon and the item background in step for the given state.
         */
        fun updateCheckState(checked: Boolean) {
            if (checked) {
                itemView.findViewById<ImageView>(R.id.cb_son_package)
                    ?.setBackgroundResource(R.mipmap.pc_icon_selected_son_package)
                itemView.findViewById<ImageView>(R.id.img_bg)
                    ?.setBackgroundResource(R.drawable.shape_download_item_choice)
            } else {
                itemView.findViewById<ImageView>(R.id.cb_son_package)
                    ?.setBackgroundResource(R.mipmap.pc_icon_normal_son_package)
                itemView.findViewById<ImageView>(R.id.img_bg)
                    ?.setBackgroundResource(R.drawable.shape_download_item)
            }
        }

    }

    private inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
