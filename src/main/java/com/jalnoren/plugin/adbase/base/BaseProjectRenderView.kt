/*
 * Common base for in-house ad views: when the root view is created it runs findView and then
 * adapterUI on it, and showLog routes messages through ConstTag with tags that subclasses supply.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.base.ConstTag
import com.ralbetec.jalnoren.ad.core.BaseNativeView

/**
 * 公司内部插屏，广告整体父类相关，无具体界面实现抽象类
 */
abstract class BaseProjectRenderView : BaseNativeView() {

    /**
     * Lazy so that getTag and getSecondTag run at the first log rather than during construction,
     * before subclass fields are set.
     */
    private val logTag: String by lazy { getTag() }
    private val secondLogTag by lazy { getSecondTag() }

    /**
     * 是否完成了点击跳行为
     */
    @Volatile
    protected var mHasClickAd = false
    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        rootView?.run {
            findView(this)
            adapterUI(this)
        }
    }

    abstract fun findView(rootView: ViewGroup)

    open fun onResume(activity: Activity?) {}

    open fun onPause(activity: Activity?) {}

    /**
     * 不同插屏适配
     */
    abstract fun adapterUI(rootView: ViewGroup)

    open fun onClick() {}

    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, logTag, secondLogTag)
    }

    /**
     * 码位
     */
    abstract fun getPlacementId(): Int

    abstract fun getTag(): String
    abstract fun getSecondTag(): String

}
