/*
 * Reports ad request, request-failure, exposure and click events to AiolosAnalytics under fixed
 * event IDs, with the ad name as the event value. Failures are also sent to UmengAnalytics.
 * Exposures and clicks inside a WebViewActivity are also counted under campaign IDs as Banner1 or
 * Banner2.
 */
package com.jalnoren.ad

import android.text.TextUtils
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.umeng.UmengAnalytics
import com.ralbetec.jalnoren.base.proxy.LogUtil

object UmUtil {
    val REQUEST = "c739207825eb4dc19463f5a2008a1fc5" //请求次数
    val REQUEST_FAIL = "e8eb0cbddd834d24b56f55bcc3788273" //请求失败次数
    val EXPLORE = "02e47f8cce6f48cfb19ab98f1c46d538" //曝光次数
    val CLICK = "49186dd119ff44668fd9300988dd95db" //点击次数

    /**
     * Campaign-only event IDs, recorded only for ads shown in an activity whose name contains
     * WebViewActivity.
     */
    val CAMPAIGN_EXPLORE = "e3843365-62ca-44e5-a2f7-56c1efacabde"
    val CAMPAIGN_CLICK = "457820ae-0a37-4df5-ba2e-9449b5a60968"

    fun sendEvent4Request(name: String) {
        AiolosAnalytics.get().recordEvent(REQUEST, name)

    }

    fun sendEvent4RequestFail(name: String, errorMsg: String?) {
        // A null or empty message skips both failure events, so failures without a message are not
        // counted at all.
        if (TextUtils.isEmpty(errorMsg)) {
            return
        }
        UmengAnalytics.get().sendEventWithMap(REQUEST_FAIL, name, errorMsg)
        AiolosAnalytics.get().recordEvent(REQUEST_FAIL, name, errorMsg)
    }

    fun sendEvent4Explore(name: String, activityName: String) {
        AiolosAnalytics.get().recordEvent(EXPLORE, name)
        // This is a substring match, so any activity name containing WebViewActivity qualifies.
        if (activityName.contains("WebViewActivity")) {
            LogUtil.e("===UmUtil====", "===活动页面广告曝光,传递参数为：$name")
            // Only names ending in BannerB1 or BannerB2 are mapped: "HomeBannerB1" records
            // Banner1, while "HomeBannerC" records only the generic exposure.
            if (name.endsWith("BannerB1")) {
                AiolosAnalytics.get().recordEvent(CAMPAIGN_EXPLORE, "Banner1")
            } else if (name.endsWith("BannerB2")) {
                AiolosAnalytics.get().recordEvent(CAMPAIGN_EXPLORE, "Banner2")
            }
        }
    }

    /**
     * Mirrors sendEvent4Explore, using the click and campaign-click IDs instead.
     */
    fun sendEvent4Click(name: String, activityName: String) {
        AiolosAnalytics.get().recordEvent(CLICK, name)
        if (activityName.contains("WebViewActivity")) {
            LogUtil.e("===UmUtil====", "===活动页面广告点击,传递参数为：$name")
            if (name.endsWith("BannerB1")) {
                AiolosAnalytics.get().recordEvent(CAMPAIGN_CLICK, "Banner1")
            } else if (name.endsWith("BannerB2")) {
                AiolosAnalytics.get().recordEvent(CAMPAIGN_CLICK, "Banner2")
            }
        }
    }
}
