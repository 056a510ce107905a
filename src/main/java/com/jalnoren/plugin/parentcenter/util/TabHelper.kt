/*
 * Builds and restyles the top tabs' custom views from item_tab. createTabView inflates one with
 * its title set and the red point hidden. setTabTextSelected restyles an existing tab's title when
 * the selection changes. Both go through applySelected, so selected and unselected tabs always
 * share one look. The object also formats a list row's last-used time.
 */
package com.jalnoren.plugin.parentcenter.util

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.databinding.ItemTabBinding
import com.superdo.magina.autolayout.util.LayoutUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Top tabs of the parent-center pages (item_tab custom views) and the last-used text of list rows.
 */
object TabHelper {

    /** Left/right padding of every tab, in design units. */
    fun setTabPadding(tabLayout: TabLayout, left: Int, right: Int) {
        for (i in 0 until tabLayout.tabCount) {
            // Tabs that have no view are skipped.
            val view = tabLayout.getTabAt(i)?.view ?: continue
            LayoutUtil.setViewPadding(view, left, 0, right, 0)
        }
    }

    fun createTabView(context: Context, title: String, selected: Boolean): View {
        val binding = ItemTabBinding.inflate(LayoutInflater.from(context))
        binding.titleText.text = title
        binding.redPoint.visibility = View.GONE
        applySelected(binding.titleText, selected)
        return binding.root
    }

    fun setTabTextSelected(tab: TabLayout.Tab?, selected: Boolean) {
        // Does nothing for a null tab, or when no custom view or title is found.
        val title = tab?.customView?.findViewById<TextView>(R.id.txt_title) ?: return
        applySelected(title, selected)
    }

    /** "最近使用 yyyy-MM-dd", or "未使用" when the item was never used. */
    fun formatLastUsed(useTime: Long): String {
        // Zero or negative means the item was never used; any other value is formatted as a Date
        // in the default locale.
        if (useTime <= 0L) {
            return "未使用"
        }
        return "最近使用 " + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(useTime))
    }

    private fun applySelected(title: TextView, selected: Boolean) {
        // Also sets isSelected, so selector resources react; selected titles are bold in
        // pc_text_color, unselected ones regular in pc_gray2_color.
        title.isSelected = selected
        title.setTextColor(ContextCompat.getColor(title.context,
            if (selected) R.color.pc_text_color else R.color.pc_gray2_color))
        title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
