/*
 * Static helpers for ad views: a readable label for an ad position in logs, title shortening with
 * an ellipsis, releasing the audio kept for a placement, and styling a TextView as the self-media
 * ad tag from the global UI config. The helpers keep no state of their own; each call works only
 * from its arguments and the singletons it calls.
 */
package com.jalnoren.plugin.adbase.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.autolayout.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Description：广告基础相关工具类（业务处理）
 */

class AdBaseUtil {

    companion object {

        /**
         * 获取广告位Log
         */
        fun getADPositionLogTag(position: Int?): String {
            // Null and any position not listed map to an empty string.
            val tag: String
            tag = when (position) {
                17 -> "Banner"

                30 -> "BannerB1"

                31 -> "BannerB2"

                32 -> "BannerB3"

                21 -> "INTERSTITIAL"

                23 -> "REWARD_VIDEO"

                10 -> "Rest"

                else -> ""
            }
            return tag
        }

        /**
         * 获取以指定长度超出长度则截取并以...代替
         */
        fun getEndWithEllipsisString(title: String?): String {
            return getEndWithEllipsisString(title, 10)
        }

        /**
         * Keeps the first maxLength characters and appends three dots, so the result can be
         * maxLength + 3 long; e.g. a 12-character title with the default 10 becomes its first 10
         * characters plus "...", while a title of exactly maxLength characters comes back
         * unchanged.
         */
        fun getEndWithEllipsisString(title: String?, maxLength: Int): String {
            var mTitle = title
            if (mTitle.isNullOrEmpty()) {
                return ""
            }
            if (mTitle.isNotEmpty() && mTitle.length > maxLength) {
                mTitle = "${mTitle.substring(0, maxLength)}..."
            }
            return mTitle
        }

        /**
         * 释放广告位对应的音频
         */
        fun releaseAudio(placementId: Int) {
            // The placement id, turned into a string, is the key AudioHelper releases by.
            AudioHelper.getDefault().release(placementId.toString())
        }

        /**
         * 显示自媒体广告标语
         */
        fun showWeMediaAdTag(adTipTextView: TextView){
            // The cast throws ClassCastException if adTagText holds a non-String; a missing or
            // empty value returns early and leaves the view as it was.
            val adTagText = WeMediaHelper.getInstance().getGlobalUiMap()["adTagText"] as String?
            if (TextUtils.isEmpty(adTagText)) {
                return
            }
            // Width in layout units grows 26 per character plus 24, e.g. a 2-character tag gives
            // 76 units, converted to pixels with LayoutUtil.unit2Px like the 39-unit height.
            val adTagWidth = adTagText!!.length * 26 + 24f
            adTipTextView.visibility = View.VISIBLE
            adTipTextView.gravity = Gravity.CENTER
            adTipTextView.text = adTagText
            adTipTextView.width = LayoutUtil.unit2Px(adTagWidth)
            adTipTextView.height = LayoutUtil.unit2Px(39f)
            LayoutUtil.adapterTextSize(adTipTextView,27)
            adTipTextView.setTextColor(UIUtil.getColor(R.color.white))
            // Fills the background with black15 and rounds its corners with radius 5, behind the
            // white text.
            ShapeBuilder.create()
                .solid(R.color.black15)
                .radius(5f)
                .build(adTipTextView)
        }

    }


}
