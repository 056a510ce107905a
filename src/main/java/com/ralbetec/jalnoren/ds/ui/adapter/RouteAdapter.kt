/*
 * convert binds each RouteData row and shows its name. It then builds a nested vertical list of
 * the row's paths, and clicking a path row calls DsRouteDebugFragment.toFragment with the table
 * name and that path.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseViewHolder
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterRouteBinding
import com.ralbetec.jalnoren.ds.ui.fragment.DsRouteDebugFragment
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

/**
 * One column per route table: its name over its paths. A path opens the route simulator on
 * jalnoren://name/path.
 */
class RouteAdapter(list: List<RouteData>) :
    BaseAdapter<RouteData>(R.layout.ds_adapter_route, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: RouteData) {
        val binding = DsAdapterRouteBinding.bind(holder.itemView)
        // A null name shows as an empty string, and that same value is captured for the click
        // handlers below.
        val route = item.name ?: ""
        binding.tvName.text = route
        binding.rvContent.layoutManager = LinearLayoutManager(holder.itemView.context)
        // A new layout manager and inner adapter are created on every bind, replacing those from
        // the recycled row. The inner item parameter shadows the outer RouteData.
        binding.rvContent.adapter = object : BaseAdapter<String>(R.layout.ds_adapter_tag, item.paths.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.itemView.findViewById<RedTextView>(R.id.tv_tag).text = item
                holder.itemView.setOnClickListener {
                    DsRouteDebugFragment.toFragment(it, route, item, "")
                }
            }
        }
    }
}
