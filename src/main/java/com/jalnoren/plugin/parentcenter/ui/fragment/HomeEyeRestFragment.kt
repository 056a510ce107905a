/*
 * Hosts two child screens behind a two-tab TabLayout and keeps at most one instance of each.
 * onCreate attaches the binding, reads the starting tab index from the arguments set by
 * create(index) and shows that child. initView then labels the tabs and selects the starting one.
 * Only afterwards does it add the selection listener, which shows the child for each newly
 * selected tab. Other code switches tabs through the TabListener callback; that callback selects
 * the tab and leaves the rest to the listener.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.view.View
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.common.VideoZipHelper
import com.jalnoren.plugin.parentcenter.databinding.FragmentEyerestBinding
import com.jalnoren.plugin.parentcenter.interfaces.TabListener
import com.jalnoren.plugin.parentcenter.interfaces.view.ParentCenterView
import com.jalnoren.plugin.parentcenter.ui.presenter.EyeRestPresenter
import com.jalnoren.plugin.parentcenter.util.TabHelper
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.TimeUtil
import com.jalnoren.utils.ToastUtil
import com.google.android.material.tabs.TabLayout

/**
 * 保护视力fragment
 */
class HomeEyeRestFragment : BaseFragment<ParentCenterView, EyeRestPresenter>(),
    ParentCenterView, TabListener {

    private val binding: FragmentEyerestBinding by lazy {
        createBinding(this)
    }
    /**
     * Slot 0 holds the time-control child and slot 1 the eye-care child; showFragment fills each
     * slot on first use and reuses it afterwards.
     */
    private val fragments = arrayOfNulls<
            BaseFragment<*, *>
            >(2)
    private var currentTab = 0

    private fun createBinding(fragment: HomeEyeRestFragment): FragmentEyerestBinding {
        return FragmentEyerestBinding.inflate(fragment.layoutInflater)
    }

    /**
     * 显示 Fragment
     *
     * @param pos fragment 索引
     */
    private fun showFragment(pos: Int) {
        // Indexes above 1 are ignored; a negative index is not checked and would throw on the
        // array access.
        if (pos > fragments.size - 1) {
            return
        }
        if (fragments[pos] == null) {
            when (pos) {
                0 -> fragments[pos] = TimeConventionFragment() // 时间控制
                1 -> fragments[pos] = RestTipFragment() // 护眼设置
                else -> fragments[pos] = TimeConventionFragment() // 时间控制
            }
        }
        this.addFragment(fragments[pos])
    }

    private fun showDownloadToast() {
        // The time is stored as a string, and the default "0" stands for no earlier toast; a
        // non-numeric stored value makes toLong throw.
        val lastToastTime = PCKeyChainUtils.getValues(
            "NEEDDOWNLOADZIP_TOAST_TIME",
            "0"
        ).toLong()
        val now = System.currentTimeMillis()

        // Shows the toast at most once per calendar day, and only when VideoZipHelper.isZIP() is
        // true; the time is saved first, so later calls that day do nothing.
        if (!TimeUtil.isSameDayOfMillis(now, lastToastTime)
            && VideoZipHelper.isZIP()
        ) {
            PCKeyChainUtils.setKeyData(
                "NEEDDOWNLOADZIP_TOAST_TIME",
                now.toString()
            )
            ToastUtil.showToastLong("宝宝闹钟动画资源未下载，开启失败")
        }
    }


    override fun initView() {
        val view = rootView
        TabHelper.setTabPadding(binding.rgTitleTop,33, 33)
        // Each tab gets a custom view whose selected style matches currentTab, as read in
        // onCreate.
        binding.rgTitleTop.getTabAt(0)?.customView = TabHelper.createTabView(view!!.context,"时间控制",currentTab == 0)
        binding.rgTitleTop.getTabAt(1)?.customView = TabHelper.createTabView(view!!.context,"护眼设置",currentTab == 1)
        binding.rgTitleTop.getTabAt(currentTab)?.select()
        // The listener is added after the initial select, so that select does not call
        // showFragment again; onCreate has already shown the starting child.
        binding.rgTitleTop.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                TabHelper.setTabTextSelected(tab,true)
                // tab!! assumes TabLayout always passes a tab; the position then picks the child
                // to show or reuse.
                showFragment(tab!!.position)
                when (tab.position) {
                    0 -> {
                        // 时间控制
                    }

                    1 -> { // 护眼设置
                    }

                    else -> {
                        // 时间控制
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                TabHelper.setTabTextSelected(tab,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定界面
        attachRootView(binding.root)
        // 解析参数
        arguments?.let {
            // A missing index falls back to 0, the time-control tab.
            currentTab = it.getInt(INDEX_KEY,0)
        }
        // Runs before initView, so the starting child is requested as soon as the fragment is
        // created.
        showFragment(currentTab)
        loadData()
    }

    override fun createPresenter(): EyeRestPresenter? = EyeRestPresenter()

    override fun onTabSelected(tab: Int) {
        currentTab = tab
        // rootView!! lies outside the try, so a missing root view still throws here.
        val view: View = rootView!!
        try {
            // Selecting a tab fires the listener, which shows that child; an out-of-range index
            // returns null and nothing happens, and any exception is ignored.
            binding.rgTitleTop.getTabAt(tab)?.select()
        } catch (e: Exception) {
        }
    }

    companion object {
        const val INDEX_KEY: String = "index"

        /**
         * The index is stored under INDEX_KEY and read back in onCreate to pick the starting tab.
         */
        fun create(index: Int): HomeEyeRestFragment {
            val fragment = HomeEyeRestFragment()
            val bundle = Bundle()
            bundle.putInt(INDEX_KEY, index)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
