/*
 * Each method records one AnalysisManager event, keyed by the placement id as a string.
 */
package com.jalnoren.plugin.adbase.utils

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * 广告场景统计
 */
object TrackUtil {

    const val EVENT_ENTRY_AD_SCENE = "AD_ENTRY_SCENE"
    const val EVENT_AD_SHOW_TIME = "AD_SHOW_TIME_ACCUMULATED"

    /**
     * 进入广告场景：展示成功记为"show"，否则记录失败原因（StatConst.ShowFailReason）
     */
    fun AppStatEntryAdScene(placementId: Int, isShow: Boolean, failReason: String?) {
        // If isShow is false and failReason is null, the value falls back to "fail".
        AnalysisManager.recordEvent(EVENT_ENTRY_AD_SCENE, placementId.toString(),
            if (isShow) "show" else failReason ?: "fail")
    }

    /**
     * Banner展示时长（秒）：可展示区域时长与广告曝光时长
     */
    fun AppStatAdShowTimeAccumulated(placementId: Int, viewSec: Int, adSec: Int) {
        // The two counts are joined with an underscore, e.g. viewSec 12 and adSec 8 give "12_8".
        AnalysisManager.recordEvent(EVENT_AD_SHOW_TIME, placementId.toString(), "${viewSec}_$adSec")
    }
}
