/*
 * Renders one LogData row: the message text, a tag strip built by TagManager, and a tap that opens
 * a route debug screen or a general log detail screen. Message and tags are bound in separate try
 * blocks, so if one fails the other and the click listener are still set.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.Html
import android.text.TextUtils
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsLogInfoFragment
import com.ralbetec.jalnoren.ds.ui.fragment.DsRouteDebugFragment

class AppLogViewHolder(private val binding: DsAdapterLogBinding) :
    BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is LogData) {
            try {
                binding.tvMsg.text = data.msgs
            } catch (e: Exception) {
                e.printStackTrace()
                binding.tvMsg.text =
                    Html.fromHtml("<font color=#FF0000>警告:Msg解析异常 ${e.message}</font>")
            }
            try {
                TagManager.initTagRv(binding.rvTag, null, data.subTagList)
            } catch (e: Exception) {
                e.printStackTrace()
                // Appends the red tag warning to the message text already set, keeping both the
                // message and the styling from fromHtml.
                binding.tvMsg.text = TextUtils.concat(binding.tvMsg.text, Html.fromHtml("<font color=#FF0000>\n警告:Tag解析异常 ${e.message}</font>"))
            }
            itemView.setOnClickListener {
                // Only route-type logs with a non-empty routeUrl go to the route debugger, with a
                // missing routeValue passed as an empty string. Every other log opens the info
                // fragment.
                if (data.type == "路由日志" && !data.routeUrl.isNullOrEmpty()) {
                    DsRouteDebugFragment.toFragment(itemView, data.routeUrl!!, data.routeValue ?: "")
                } else {
                    DsLogInfoFragment.toFragment(it, data)
                }
            }
        }
    }
}
