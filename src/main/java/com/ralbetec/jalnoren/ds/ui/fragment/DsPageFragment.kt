/*
 * One fragment class serves several list pages. loadData reads the page argument, and getItems
 * builds a mixed list of pairs, switches, controllers and buttons for CommonAdapter. The list is
 * rebuilt on each loadData from the state of DebugSystemConfig, BBHelper, SpUtil, ConfigManager
 * and ModuleManager at that moment. The menu column of the shared layout is hidden because these
 * pages have no menu actions.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.manager.ConfigManager
import com.ralbetec.jalnoren.ds.manager.TraceLogManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.utils.SpUtil

/**
 * The list pages of DsHomeActivity; the nav graph's argument "page" picks what is listed:
 * appInfo, appConfig, domain, modules, widgets or ad.
 */
class DsPageFragment : BaseFragment() {

    companion object {
        const val PAGE_KEY = "page"
    }

    lateinit var rvContent: RecyclerView
    val adapter = CommonAdapter(listOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ds_fragment_list, container, false)
        // GONE hides the menu column of the shared layout and frees its layout space.
        view.findViewById<View>(R.id.rvMenu).visibility = View.GONE
        rvContent = view.findViewById(R.id.rvContent)
        return view
    }

    override fun initView() {
        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.adapter = adapter
    }

    override fun loadData() {
        // A missing bundle or key gives the empty string, which matches no branch and so shows an
        // empty list.
        adapter.setData(getItems(arguments?.getString(PAGE_KEY) ?: ""))
    }

    /**
     * Each call builds a new list; a page name that matches no branch returns it empty.
     */
    private fun getItems(page: String): List<Any> {
        val items = mutableListOf<Any>()
        when (page) {
            "appInfo" -> {
                items.add(WidgetPair("包名", BBHelper.getPackageName()))
                items.add(WidgetPair("版本", "${BBHelper.getVersionName()} (${BBHelper.getVersionCode()})"))
                items.add(WidgetPair("进程", BBHelper.getProcessName()))
                items.add(WidgetPair("调试", BBHelper.isDebug().toString()))
                // Entries of DebugSystemConfig.appInfoStr follow the four fixed rows as name and
                // value pairs.
                DebugSystemConfig.appInfoStr.forEach { items.add(WidgetPair(it.key, it.value)) }
            }
            "appConfig" -> {
                items.add(object : ControllerSwitch("调试入口", "在每个页面显示调试入口") {
                    // value is a getter, so each time the switch reads it, it gets the saved flag
                    // as it is then, not a copy taken when the item was built.
                    override val value: Boolean
                        get() = SpUtil.isDebugVisibility()

                    override fun changeSwitch(state: Boolean) {
                        // EntranceLayout reads this saved flag when it builds its entrance button.
                        SpUtil.setDebugVisibility(state)
                    }
                })
                items.add(object : ControllerSwitch("标签标红", "日志中标红已选中的标签") {
                    override val value: Boolean
                        get() = ConfigManager.isTheRed

                    override fun changeSwitch(state: Boolean) {
                        ConfigManager.isTheRed = state
                    }
                })
                // Controllers registered in DebugSystemConfig follow the two built-in switches.
                items.addAll(DebugSystemConfig.controllers)
            }
            "domain" -> items.addAll(DebugSystemConfig.domainControllers)
            "modules" -> ModuleManager.listModules()?.forEach { items.add(ControllerModule(it)) }
            "widgets" -> {
                // Pages come before widgets, and the trace log button is always added last.
                items.addAll(DebugSystemConfig.pages)
                items.addAll(DebugSystemConfig.widgets)
                items.add(object : WidgetButton("追踪日志") {
                    override fun onClick() {
                        TraceLogManager.showTraceLogJsonFormatDialog()
                    }
                })
            }
            "ad" -> items.addAll(DebugSystemConfig.ads)
        }
        return items
    }
}
