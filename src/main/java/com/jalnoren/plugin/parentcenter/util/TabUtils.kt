package com.jalnoren.plugin.parentcenter.util

import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.jalnoren.plugin.parentcenter.R

/**
 * The account page's top tabs: the item_tab views of TabHelper, under the names that page uses,
 * plus the red tip dot of a tab.
 */
object TabUtils {

    /** Left/right spacing of every tab, as TabHelper.setTabPadding. */
    fun setTabIconSize(tabLayout: TabLayout, left: Int, right: Int) = TabHelper.setTabPadding(tabLayout, left, right)

    fun createTabView(context: Context, title: String, selected: Boolean): View = TabHelper.createTabView(context, title, selected)

    fun updateTabState(tab: TabLayout.Tab?, selected: Boolean) = TabHelper.setTabTextSelected(tab, selected)

    /** Shows or hides the red dot of the tab's item_tab view. */
    fun setTipVisible(tab: TabLayout.Tab?, visible: Boolean) {
        tab?.customView?.findViewById<View>(R.id.red_point)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
