/*
 * Shows the debug home screen as a vertical menu of WidgetButtons, most of which move the
 * NavController to a destination. onCreate inflates the layout and fills the menu, and onStart
 * then resolves the NavController. Click handlers read navController only when tapped. Two entries
 * appear only when their DebugSystemConfig list is non-empty.
 */
package com.ralbetec.jalnoren.ds.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseActivity
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.databinding.DsActivityHomeBinding
import com.ralbetec.jalnoren.ds.manager.CustomDensityManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class DsHomeActivity : BaseActivity() {
    private lateinit var binding: DsActivityHomeBinding
    private lateinit var navController: NavController
    /**
     * Starts empty; initMenu hands it the buttons through setData.
     */
    private var menuAdapter: CommonAdapter = CommonAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated.
        CustomDensityManager.setCustomDensity(this, application)
        binding = DsActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initMenu()
    }

    override fun onStart() {
        super.onStart()
        // The nav_host_fragment view exists by now, since setContentView ran in onCreate.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    private fun initMenu() {
        // getDimension gives float pixels; toInt truncates them, for example 7.5 becomes 7.
        binding.rvMenu.setPadding(
            0, this.resources.getDimension(R.dimen.ds_card_margin_top_half).toInt(), 0,
            this.resources.getDimension(R.dimen.ds_card_margin_bottom_half).toInt()
        )
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        binding.rvMenu.adapter = menuAdapter

        // Buttons appear in the order they are added here.
        val widgets = mutableListOf<WidgetButton>()
        widgets.add(object : WidgetButton("关闭页面") {
            override fun onClick() {
                finish()
            }
        })
        widgets.add(object : WidgetButton("应用信息") {
            override fun onClick() {
                navController.navigate(R.id.actionAppInfo)
            }
        })
        widgets.add(object : WidgetButton("应用配置") {
            override fun onClick() {
                navController.navigate(R.id.actionAppConfig)
            }
        })
        // The network config entry appears only when at least one domain controller is configured.
        if (DebugSystemConfig.domainControllers.size != 0) {
            widgets.add(object : WidgetButton("网络配置") {
                override fun onClick() {
                    navController.navigate(R.id.actionDomainController)
                }
            })
        }
        widgets.add(object : WidgetButton("功能模块") {
            override fun onClick() {
                navController.navigate(R.id.actionModules)
            }
        })
        widgets.add(object : WidgetButton("调试功能") {
            override fun onClick() {
                navController.navigate(R.id.actionWidgets)
            }
        })
        widgets.add(object : WidgetButton("所有日志") {
            override fun onClick() {
                navController.navigate(R.id.actionLog)
            }
        })
        widgets.add(object : WidgetButton("模拟路由") {
            override fun onClick() {
                navController.navigate(R.id.actionRoute)
            }
        })
        // The ad debug entry follows the same rule, based on DebugSystemConfig.ads.
        if (DebugSystemConfig.ads.size != 0) {
            widgets.add(object : WidgetButton("广告调试") {
                override fun onClick() {
                    navController.navigate(R.id.actionAd)
                }
            })
        }
        menuAdapter.setData(widgets)
    }

}
