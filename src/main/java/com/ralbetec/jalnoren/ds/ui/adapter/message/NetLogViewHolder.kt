/*
 * Binds a network LogData row from its netLogging field. It shows the URL without its query
 * string, colors the text by request state, and adds tags for duration and parsed request
 * parameters. Tapping the row opens the network log detail screen.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.TextUtils
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsNetLogInfoFragment

class NetLogViewHolder(private val binding: DsAdapterNetLogBinding) :
    BaseViewHolder(binding.root) {
    override fun bindData(logData: Any?) {
        super.bindData(logData)
        if (logData is LogData) {
            val data = logData.netLogging
            setUrl(false, filterUrl(data.url))
            initState(data.state)
            setTag(logData)
            itemView.setOnClickListener {
                DsNetLogInfoFragment.toFragment(it, logData)
            }
        }
    }

    private fun setUrl(isFilter: Boolean, url: String?) {
        if (!isFilter) binding.tvMsg.text = url
    }

    private fun initState(state: Int) {
        // 1: success, 2: error, anything else: still loading
        when (state) {
            1 ->
                binding.tvMsg.setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_load_success)
                )
            2 ->
                binding.tvMsg.setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_load_error)
                )
            else ->
                binding.tvMsg.setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_loading)
                )
        }
    }

    private fun setTag(data: LogData) {
        val bean = data.netLogging
        val tags = data.subTagList
        // A timeConsuming of 0 gives the loading tag; any other value gives a duration tag, so 250
        // becomes a tag ending in 250ms. Tags are appended to the LogData's own subTagList.
        tags.add(if (bean.timeConsuming == 0L) "加载中" else "耗时${bean.timeConsuming}ms")
        if (!TextUtils.isEmpty(bean.requestParameters)) {
            // The parsed parameters become a tag only when parsingContent returns non-null.
            NetLogManager.parsingContent(bean.requestParameters, true, false)?.let {
                tags.add(it)
            }
        }
        TagManager.initTagRv(binding.rvTag, null, tags)
    }

    private fun filterUrl(url: String?): String? {
        // Keeps the text before the first '?', so a/b?id=1 becomes a/b; a null url stays null.
        return try {
            url?.split("?")?.get(0)
        } catch (e: Exception) {
            ""
        }
    }
}
