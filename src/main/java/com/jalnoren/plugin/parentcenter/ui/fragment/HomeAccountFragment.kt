/*
 * Hosts two tabs, account and baby info, and swaps in a child fragment for the selected tab.
 * onCreate reads the starting index from the arguments, attaches that tab's fragment and loads
 * data. setupTabs builds the tab views, selects the starting tab, sends later selections to
 * showTabFragment, and listens for "LOGIN" bus events that toggle a tip on the second tab. Child
 * fragments are created on first use and kept in tabFragments, so switching back reuses the same
 * instance.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.os.Bundle
import android.view.View
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.contract.TabSelectListener
import com.jalnoren.plugin.parentcenter.contract.account.AccountView
import com.jalnoren.plugin.parentcenter.presenter.account.AccountPresenter
import com.jalnoren.plugin.parentcenter.util.TabUtils
import com.google.android.material.tabs.TabLayout
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observable

class HomeAccountFragment : BaseFragment<AccountView?, AccountPresenter?>(), AccountView,
    TabSelectListener {

    /**
     * Index of the tab to show: 0 is account, 1 is baby info; set from the arguments and by
     * selectTab.
     */
    private var currentIndex: Int = 0

    /**
     * Kept so that onDestroy can unregister the same "LOGIN" stream that setupTabs registered.
     */
    private var loginObservable: Observable<Boolean>? = null

    companion object {
        const val ARG_INDEX = "index"

        /**
         * Puts the index into the arguments bundle, which Android restores when the fragment is
         * recreated.
         */
        fun newInstance(index: Int): HomeAccountFragment {
            val fragment = HomeAccountFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Map from view id to found view, built on first lookup and cleared in onDestroyView so that
     * views from a destroyed layout are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getPresenter(): AccountPresenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.fragment_account)
        arguments?.let {
            currentIndex = it.getInt(ARG_INDEX, 0)
        }
        showTabFragment(currentIndex)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("LOGIN", loginObservable)
    }

    override fun setupTabs() {
        rootView().apply {
            val tabAccount: TabLayout = findViewById(R.id.tab_account)
            TabUtils.setTabIconSize(tabAccount, 78, 78)
            // The boolean tells createTabView whether this tab starts out selected, so the custom
            // view is styled to match the tab chosen below.
            findViewById<TabLayout>(R.id.tab_account).getTabAt(0)?.customView = TabUtils.createTabView(
                context, "",
                currentIndex == 0
            )

            findViewById<TabLayout>(R.id.tab_account).getTabAt(1)?.customView = TabUtils.createTabView(
                context, "",
                currentIndex == 1
            )
            // Selected before the listener is added, so no onTabSelected call follows; onCreate
            // has already attached this tab's fragment.
            findViewById<TabLayout>(R.id.tab_account).getTabAt(currentIndex)?.select()
            findViewById<TabLayout>(R.id.tab_account).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    TabUtils.updateTabState(tab, true)
                    showTabFragment(tab!!.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    TabUtils.updateTabState(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })



            loginObservable = RxBus.get().register("LOGIN", Boolean::class.java);
            loginObservable?.subscribe { isLogin ->
                updateTabTip(isLogin)
            }
            // Sets the tip from the current login state at once instead of waiting for a "LOGIN"
            // event.
            updateTabTip(LoginManager.isLogin())

        }
    }

    /**
     * currentIndex is updated even when the lookup throws; the exception is dropped, and the tab
     * stays unselected.
     */
    override fun selectTab(index: Int) {
        currentIndex = index
        rootView().apply {
            try {
                findViewById<TabLayout>(R.id.tab_account).getTabAt(index)?.select()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * With a user logged in, the second tab's tip shows when baby info is missing, has birthday <=
     * 0 or has no sex set; for example, a birthday of 0 shows it. When logged out, the tip is
     * always hidden.
     */
    private fun updateTabTip(isLogin: Boolean) {
        val rootView = this.rootView()
        if (isLogin) {
            val babyInfo = AccountManager.getBabyData().getBabyInfo()
            val showTip = babyInfo == null || babyInfo.birthday <= 0 || babyInfo.isNotSetSex
            TabUtils.setTipVisible(
                rootView.findViewById<TabLayout>(R.id.tab_account).getTabAt(1),
                showTip
            )
        } else {
            TabUtils.setTipVisible(
                rootView.findViewById<TabLayout>(R.id.tab_account).getTabAt(1),
                false
            )
        }
    }

    /**
     * One slot per tab, indexed by tab position, filled on first display.
     */
    private val tabFragments = arrayOfNulls<BaseFragment<*, *>>(2)
    private fun showTabFragment(index: Int) {
        // An index above 1 returns without attaching anything.
        if (index > tabFragments.size - 1) {
            return
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = when (index) {
                0 -> AccountFragment()
                1 -> BabyInfoFragment.newInstance()
                else -> AccountFragment()
            }
        }
        attachFragment(tabFragments[index])
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A miss is looked up in the fragment's view, and the result is stored even when it is null,
     * so later calls for a missing id return that stored null without a new lookup. Returns null
     * when the fragment has no view.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
