package com.jalnoren.plugins

import com.jalnoren.bean.ADMediaBean

/**
 * 自媒体导流第三方接口
 *
 */
interface IWeMedia {

    /**
     * 请求自媒体导流数据
     */
    fun requestAdData()

    /**
     * 请求自媒体数据
     */
    fun requestMediaAd(type: String)

    /**
     * 处理自媒体数据
     */
    fun handleData(type: String)

    /**
     * 获取类型是否展示的数据
     */
    fun getData(type: String): ADMediaBean?

    /**
     * 修改当前日期类型的展示次数
     */
    fun updateShowNum(type: String, bean: ADMediaBean?)


    /**
     * 调起自媒体下载地址
     */
    fun openAdWebView(adMediaBean: ADMediaBean, title: String)

    /**
     * 调起自媒体地址
     */
    fun openAdWebView(openUrl: String, title: String, isSystemBrowser: Boolean)
}
