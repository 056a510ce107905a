/*
 * Base for one A/B experiment. A subclass supplies the key, variant and default value. The shared
 * methods pass that key/variant pair to AiolosAnalytics to request the result, read it and ask
 * whether it needs reporting.
 */
package com.jalnoren.abtest

import com.jalnoren.analytics.AiolosAnalytics
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Des:AB 测试基类，新增一个AB测试的步骤：
 * 一、复制这个类，找到如下步骤：
 * 1. 修改类名称
 * 2. 给出变量
 * 3. 给出key
 * 4. 给出默认结果值
 */
abstract class BaseABTest {

    companion object {
        const val TAG = "Base_ABTest_TAG"
    }

    /**
     * 请求 AB Test 数据
     */
    fun requestData() {
        // The key and variant are logged first, so the pair sent in the request can be checked in
        // debug logs.
        LogUtil.d(TAG, "request key: ${getKey()}     var: ${getVar()}")
        AiolosAnalytics.get().requestABTestNew(getKey(), getVar())
    }

    /**
     * 获取 AB Test 结果值，结果为空时返回默认值
     */
    fun getValue(): String {
        // An empty result is treated like null, so a stored "" returns getDefaultValue() rather
        // than an empty string.
        return AiolosAnalytics.get().getABTestResultNew(getKey(), getVar())
            ?.run { if (isEmpty()) null else this } ?: getDefaultValue()
    }

    /**
     * 是否需要上报
     */
    fun isNeedReport(): Boolean {
        return AiolosAnalytics.get().isABTestNeedReport(getKey(), getVar())
    }

    protected abstract fun getABTestName(): String

    protected abstract fun getKey(): String

    protected abstract fun getVar(): String

    protected abstract fun getDefaultValue(): String
}
