package com.ralbetec.jalnoren.ds.base.base

import android.content.Context

/**
 * 提供App输入输出接口的抽象
 */
interface IDebugSystem {

    fun addAppInfo(key: String, value: String)

    fun addWidget(widget: BaseWidget)

    fun addPage(page: BasePage)

    fun addController(controller: BaseController)

    fun addDomainController(controller: BaseController)

    fun addWindow(window: BaseWindow)

    fun addAdWidget(ad: IDebugAdapter)

    /**
     * 过滤一些默认展示的入口
     */
    fun filterDebugEntry(activityName: String)

    /**
     * 获取测试工具类
     */
    fun testUtil(): IDebugTestUtil

    /**
     * 获取入口
     */
    fun entranceManager(): IDebugEntrance

    fun showJsonFormatDialog(context: Context, obj: Any)

    /**
     * 将调用方法的栈打印出来，方便定位调用源头
     */
    fun showStackTrace(tag: String)

    fun addTraceLog(log: String)


    /**
     * Every method ignores its arguments and returns at once. No state is kept.
     */
    object Default : IDebugSystem {

        // Handing back the nested Default objects keeps calls made through the returned tools
        // inert as well.
        override fun testUtil(): IDebugTestUtil = IDebugTestUtil.Default
        override fun entranceManager(): IDebugEntrance = IDebugEntrance.Default

        override fun addAdWidget(ad: IDebugAdapter) {
        }

        override fun addAppInfo(key: String, value: String) {
        }

        override fun addController(controller: BaseController) {
        }

        override fun addDomainController(controller: BaseController) {
        }

        override fun addPage(page: BasePage) {
        }

        override fun addTraceLog(log: String) {
        }

        override fun addWidget(widget: BaseWidget) {
        }

        override fun addWindow(window: BaseWindow) {
        }

        override fun filterDebugEntry(activityName: String) {
        }

        override fun showJsonFormatDialog(context: Context, obj: Any) {
        }

        override fun showStackTrace(tag: String) {
        }
    }
}
