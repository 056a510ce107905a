/*
 * Hosts a two-tab storage screen whose tabs show a downloaded-apps page and a downloaded-videos
 * page. onCreate sets the root view, reads the starting tab from the arguments, runs initCommon
 * and shows that tab's page. Choosing a tab in the TabLayout, whether by touch or through
 * onTabSelected(Int), fires the listener that restyles the tab text and calls showTab. showTab
 * builds each page only once and keeps it in the fragments array. selectedTab is shared between
 * these paths and decides which tab starts highlighted.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.databinding.FragmentSpaceManagerBinding
import com.jalnoren.plugin.parentcenter.interfaces.TabListener
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.util.TabHelper
import com.google.android.material.tabs.TabLayout
import java.util.Objects

/**
 * @desc：存储管理界面
 */
class SpaceManagerFragment : BaseFragment<ParentCenterView?, BasePresenter2<ParentCenterView?>?>(), TabListener {
    /** 绑定 */
    private val binding by lazy { FragmentSpaceManagerBinding.inflate(layoutInflater) }
    /**
     * Starts at 0, is replaced by the INDEX_KEY argument in onCreate, and is updated by
     * onTabSelected(Int).
     */
    private var selectedTab: Int = 0

    /** 各Tab对应的页面 */
    private val fragments: Array<BaseFragment<*, *>?> = arrayOfNulls<BaseFragment<*, *>>(2)

    /**
     * 显示tab页面
     * @param pos 点击的位置
     */
    private fun showTab(pos: Int) {
        // Positions past the last slot return without changing the shown page.
        if (pos > fragments.size - 1) return
        // Each page is created on first request and reused afterwards, so returning to a tab shows
        // the same instance.
        if (fragments[pos] == null) {
            when (pos) {
                0 -> fragments[pos] = HomeDownloadManagerFragment.createFragment()
                1 -> fragments[pos] = VideoManagerFragment.newInstance()
                else -> fragments[pos] = HomeDownloadManagerFragment.createFragment()
            }
        }
        showFragment(fragments[pos])
    }

    /**
     * The tab views are built and the starting tab is selected before the listener is added, so
     * that select() call does not reach showTab; the starting page comes from the showTab call in
     * onCreate.
     */
    override fun initView() {
        // rootLayout is asserted non-null below, so initView throws if rootView is still null.
        val rootLayout = rootView
        /**
         * Tab设置.
         */
        /** 设置Tab间距 */
        TabHelper.setTabPadding(binding.rgTitleTop, 78, 78)
        /** 已下载软件 */
        binding.rgTitleTop.getTabAt(0)?.setCustomView(TabHelper.createTabView(rootLayout!!.context, getString(R.string.space_manager_already_download_app), Objects.equals(selectedTab, 0)))
        /** 已下载视频 */
        binding.rgTitleTop.getTabAt(1)?.setCustomView(TabHelper.createTabView(rootLayout!!.context, getString(R.string.space_manager_already_download_video), Objects.equals(selectedTab, 1)))
        /** Tab被选中 */
        binding.rgTitleTop.getTabAt(selectedTab)?.select()
        /** Tab选中或反选滑动监听 */
        binding.rgTitleTop.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            /** Callback for when a tab is selected. */
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The text is restyled first, then the page for the tab's position is shown; tab
                // is asserted non-null.
                TabHelper.setTabTextSelected(tab, true)
                showTab(tab!!.position)
            }

            /** Callback for when a tab is unselected. */
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Unselecting only restyles the text; the page change is driven by the newly
                // selected tab.
                TabHelper.setTabTextSelected(tab, false)
            }

            // Reselecting the current tab does nothing, so its page is not shown again.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding inflates the layout here, before initCommon and showTab run.
        setRootView(binding.root)
        /**
         * 初始化参数和界面.
         */
        /** 获取参数并更新 */
        arguments?.let {
            // A missing bundle or key keeps tab 0; newInstance(1) starts on the video page.
            selectedTab = it.getInt(INDEX_KEY, 0)
        }
        initCommon()
        /**
         * 展示对应Tab显示对应界面
         */
        showTab(selectedTab)
    }

    /**
     * Stores the index, then selects the matching tab, which triggers the listener and so showTab.
     * An index with no tab gives null from getTabAt and only updates selectedTab, and any
     * exception from selecting is swallowed.
     */
    override fun onTabSelected(tab: Int) {
        selectedTab = tab
        try {
            binding.rgTitleTop.getTabAt(tab)?.select()
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * This screen runs without a presenter.
     */
    override fun createPresenter(): BasePresenter2<ParentCenterView?>? {
        return null
    }

    companion object {

        const val INDEX_KEY: String = "index"

        /**
         * Stores the starting tab under INDEX_KEY, which onCreate reads back.
         */
        fun newInstance(index: Int): SpaceManagerFragment {
            val fragment: SpaceManagerFragment = SpaceManagerFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt(INDEX_KEY, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
