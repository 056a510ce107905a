/*
 * A PageWidgetGroup whose init adds one EnterAdDemoButton as the ad test page's only entry.
 */
package com.jalnoren.plugin.adbase

import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup

/**
 * 调试面板中的广告测试页
 */
class TestPageWidgetGroup : PageWidgetGroup("广告", "广告测试入口") {
    override fun init() {
        addWidget(EnterAdDemoButton())
    }
}
