/*
 * Holds log tags shared across modules, plus logging helpers that print only in debug builds.
 * showLogTag prints a directory of feature names and the tags to filter by, under the bb_log tag.
 * log prefixes a message with bracketed secondary tags. Both print nothing unless BBHelper reports
 * a debug build.
 */
package com.jalnoren.base

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * Tag规则：<模块>_<意义>
 */
object ConstTag {
    const val jalnoRenAd = "JalnoRenAd"//广告
    const val REST = "rest_tag"//休息
    const val ump_tag = "UmpManager"
    const val startup_flow = "startup_flow"

    const val CONFIG_BUSINESS_TAG = "config_business_tag"

    const val bb_image_tag = "bb_image_tag"

    const val remove_ad_entry = "remove_ad_entry_tag"

    fun showLogTag() {
        if (!BBHelper.isDebug()) return
        // Each line gives a feature name, then its filter tags; several tags are separated by "|".
        showLog("基础工程", "tag~:BBHelper | BBIPC | ForegroundStateManager | AppHelper")
        showLog("首页启动", "startup_flow | EngineManager")
        showLog("路由", "tag~:==route===")
        showLog("埋点", "Sharjah | SharjahEventReport | sharjah | AnalysisManagera")
        showLog("广告", "JalnoRenAd")
        showLog("支付", "tag~:JalnoRenPay")
        showLog("休息", "rest_tag")
        showLog("游戏层-报错信息", "CrashReport")
        showLog("全局配置", "tag~: | config_business_tag")
        showLog("图片", "tag~: | bb_image_tag")
        showLog("去广告入口", "tag~: | remove_ad_entry_tag")
    }

    private fun showLog(tag: String, des: String) {
        BBLogUtil.d("bb_log", "$tag, $des")
    }

    /*** 日志打印方法*/
    fun log(tag: String, message: String, vararg secondTags: String) {
        // Secondary tags are joined in order: secondTags ("A", "B") with message "hi" logs
        // 「A」「B」hi, and no secondary tags leaves the message unchanged.
        var tagExt = ""
        if (secondTags.isNotEmpty()) {
            // The loop variable shadows the tag parameter only inside the loop; the tag passed in
            // is still the one logged.
            for (tag in secondTags) {
                tagExt += "「$tag」"
            }
        }
        if (BBHelper.isDebug()) {
            BBLogUtil.d(tag, "$tagExt$message")
        }
    }
}
