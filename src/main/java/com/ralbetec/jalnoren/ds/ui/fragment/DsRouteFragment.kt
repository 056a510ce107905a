/*
 * Lists the routes from RouteManager in a horizontal RecyclerView handled by RouteAdapter. The
 * view is inflated in onCreateView, and initView then applies the card padding dimensions top and
 * bottom and attaches the layout manager and adapter.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.databinding.DsFragmentRouteBinding
import com.ralbetec.jalnoren.ds.manager.RouteManager
import com.ralbetec.jalnoren.ds.ui.adapter.RouteAdapter

/**
 * @Desc route list fragment
 */
internal class DsRouteFragment: BaseFragment() {
    lateinit var binding: DsFragmentRouteBinding

    var list: List<RouteData> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DsFragmentRouteBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        binding.rvContent.setPadding(
                0,
                resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
                0,
                resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
        )
        // The third argument, false, keeps items laid out from the start edge instead of in
        // reverse order.
        binding.rvContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter receives RouteManager.getRouteList() directly, so the `list` property plays no
        // part in what is shown.
        binding.rvContent.adapter = RouteAdapter(RouteManager.getRouteList())
    }
}
