/*
 * Inflates the shared window layout into this BaseWindowLayout. It fills the menu list with
 * menuAdapter after initCommonMenu and shows widget.list in the content list. The window hooks
 * into the widget by setting onRefreshRun and then asks the widget for a refresh. onClose clears
 * the hook again.
 */
package com.ralbetec.jalnoren.ds.ui.window

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseWindowLayout
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownloadWindow
import com.ralbetec.jalnoren.ds.databinding.DsDialogWindowsBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * Floating window of a WidgetDownloadWindow: the window menu on the left, its download rows on the
 * right, redrawn whenever the widget refreshes its list.
 */
class DownloadWindowLayout(context: Context, private val widget: WidgetDownloadWindow) :
    BaseWindowLayout(context, widget.name) {

    private val binding = DsDialogWindowsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts with the list as it is now; each refresh replaces it through setData.
     */
    private val contentAdapter = CommonAdapter(widget.list)

    init {
        initCommonMenu()
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = menuAdapter
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = contentAdapter
        // post runs setData on this view's UI thread, whatever thread the widget calls the hook
        // from.
        widget.onRefreshRun = {
            post { contentAdapter.setData(widget.list) }
        }
        // The refresh is requested after the hook is set, so its result already reaches the
        // adapter.
        widget.refreshList()
    }

    override fun onClose() {
        // Dropping the hook stops refreshes from posting to the closed window.
        widget.onRefreshRun = null
    }
}
