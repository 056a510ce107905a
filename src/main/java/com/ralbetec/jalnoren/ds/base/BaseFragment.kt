package com.ralbetec.jalnoren.ds.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragments of DsHomeActivity. Once the view exists, initData, initView, bindEvent and loadData run
 * in that order.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindEvent()
        loadData()
    }

    open fun initData() {}

    open fun initView() {}

    open fun bindEvent() {}

    open fun loadData() {}
}
