/*
 * Shows sub-packages in a RecyclerView as one header row, one row per package and one footer row,
 * so adapter positions are one ahead of package indices. The header shows usedSize and totalSize,
 * which callers set before it binds. Item rows show a name, a description, an icon chosen by
 * install state, and a checked style. Tapping a row or calling selectAll changes isChecked
 * directly on the shared package beans and then calls listener.onConfirm. The selection therefore
 * lives in the same objects the caller handed in.
 */
package com.jalnoren.plugin.parentcenter.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.bean.SonPackageBean
import com.jalnoren.plugin.parentcenter.interfaces.view.ConfirmListener
import com.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.packmanager.PackManager

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 下载子包
 */
class DownloadAdapter(
    var context: Context,
    /**
     * 数据集合
     */
    var packages: List<SonPackageBean>,
    /**
     * 确认监听
     */
    var listener: ConfirmListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    companion object {
        private val headType = 0 //头布局
        private val itemType = 1 //item布局
        private val bottomType = 2 //底部布局
    }

    /**
     * Layout填充器
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * 日期格式
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

    /**
     * 已用空间
     */
    var usedSize = "0M"

    /**
     * 剩余空间
     */
    var totalSize = "0M"

    /**
     * 全选子包
     */
    fun selectAll() {
        // onEach changes each bean in place and does not replace the list. notifyDataSetChanged
        // then restyles every visible row.
        packages.onEach { item -> item.isChecked = true }
        notifyDataSetChanged()
        // The listener is told once, after all beans are updated, not once per item.
        listener.onConfirm()
    }

    override fun getItemCount(): Int {
        // Adds the header and the footer. For example, 3 packages give 5 rows at positions 0 to 4,
        // and an empty list still gives 2 rows.
        return packages.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> headType
            // The footer is the last position, packages.size + 1. With 3 packages that is 4, and
            // with an empty list it is 1.
            packages.size + 1 -> bottomType
            else -> itemType
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is HeadViewHolder -> {
                // The international build shows only the two values, while other builds add a
                // "storage: used / remaining" label. The sizes are read only at bind time, so the
                // header must be rebound to show new values.
                if (ApkUtil.isInternationalApp()) {
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_sd_size)?.text =
                        "${usedSize}/${totalSize}"
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_sd_size)?.text =
                        "存储空间:已用${usedSize}/剩余${totalSize}"
                }
            }
            is ItemViewHolder -> {
                // position - 1 undoes the header offset, so row 1 binds packages[0].
                viewHolder.bindData(packages[position - 1])
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headType -> HeadViewHolder(inflater.inflate(R.layout.pc_item_game_son_package_head, parent, false))
            bottomType -> BottomViewHolder(inflater.inflate(R.layout.pc_item_game_son_package_bottom, parent, false))
            else -> ItemViewHolder(inflater.inflate(R.layout.pc_item_game_son_package, parent, false))
        }
    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePackages(packages: MutableList<SonPackageBean>) {
        // Stores the caller's list by reference, so later edits to it show up on the next bind.
        this.packages = packages
        notifyDataSetChanged()
    }

    private inner class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * 子包数据
         */
        var sonPackage: SonPackageBean? = null

        /**
         * 绑定数据
         */
        fun bindData(sonPackage: SonPackageBean) {
            // Kept in a field so the click listener on a recycled view acts on the most recently
            // bound bean rather than the first one.
            this.sonPackage = sonPackage
            itemView.findViewById<TextView>(R.id.tv_name)?.text =
                sonPackage.name
            itemView.findViewById<TextView>(R.id.tv_describe)?.text =
                sonPackage.describe
            // Resets the icon first, so a recycled row with no icon path does not keep the
            // previous package's image.
            itemView.findViewById<ImageView>(R.id.img_app)?.setImageResource(R.mipmap.pc_default_icon)
            // An uninstalled package always gets the fixed uninstalled icon, whatever its iconPath
            // is.
            if (!PackManager.getInstance().isInstall(sonPackage.gameInfo.key)) {
                itemView.findViewById<ImageView>(R.id.img_app)
                    ?.setImageResource(R.mipmap.wp_download_icon_uninstall)
            } else {
                val iconPath = sonPackage.iconPath
                if (!TextUtils.isEmpty(iconPath)) {
                    val iconUrl = if (!iconPath!!.startsWith("http")) "file://$iconPath" else iconPath
                    ImageLoaderManager.getInstance().loadImage(
                        itemView.findViewById<ImageView>(R.id.img_app),
                        iconUrl,
                        ImageLoadConfig.Builder().setPlaceHolderResId(R.mipmap.pc_default_icon)
                            .setErrorResId(R.mipmap.pc_default_icon).build()
                    )
                }
            }
            // A tap flips isChecked on the bound bean, restyles only this row, then notifies the
            // listener.
            itemView.findViewById<ImageView>(R.id.img_bg)?.setOnClickListener {
                // 选中或取消选中
                this.sonPackage?.isChecked?.not()?.let { isChecked ->
                    this.sonPackage?.isChecked = isChecked
                    updateCheckState(isChecked)
                    listener.onConfirm()
                }
            }
            // Applies the checked style on every bind, because a recycled view keeps whatever
            // style the last package left on it.
            this.sonPackage?.isChecked?.let { updateCheckState(it) }
        }

        /**
         * 更新选中状态
         */
        fun updateCheckState(checked: Boolean) {
            // The checkbox image and the row background always change together, so they never
            // disagree.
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

    private inner class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
