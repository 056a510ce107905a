/*
 * Builds and manages the banner layout shown in an activity. initView inflates a layout chosen by
 * placement and orientation and finds the inner adContentRl container. addBannerToActivity
 * attaches the whole layout on top of the activity content, and the show, hide and remove methods
 * toggle or clear that inner container. view and adLayout are set only by initView, so the other
 * methods have no effect until it has run with an activity.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.base.BBHelper

/**
 * banner广告展示布局：banner View本身，以及需要添加到当前activity的RelativeLayout
 */
class BannerView {

    /**
     * banner整体布局（banner广告的容器）
     */
    var view: RelativeLayout? = null


    /**
     * banner广告本体容器
     */
    var adLayout: RelativeLayout? = null

    /**
     * With a null activity the method returns and the fields keep their earlier values.
     * Orientation matters only for placements other than 70.
     */
    fun initView(placementId: Int, activity: Activity?) {
        if (activity == null) {
            return
        }

        val orientation = activity.resources.configuration.orientation

        view = when (placementId) {
            //闪屏banner广告
            70 -> View.inflate(activity, R.layout.adbase_view_banner_splash, null) as RelativeLayout
            //横屏banner广告
            else -> if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View.inflate(activity, R.layout.adbase_view_banner, null) as RelativeLayout
            } else {
                //竖屏banner广告
                View.inflate(activity, R.layout.adbase_view_banner_v, null) as RelativeLayout
            }
        }

        adLayout = view?.findViewById(R.id.adContentRl)
    }

    /**
     * 在activity上添加banner布局
     */
    fun addBannerToActivity(activity: Activity) {
        val view = this.view
        // Adds the layout only once: a layout that already has a parent is left where it is. When
        // added, it spans the full width and wraps its height.
        if (view != null && view.parent == null) {
            val bannerLp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            view.bringToFront()
            activity.addContentView(view, bannerLp)
        }
    }

    /**
     * 显示banner
     */
    fun showBannerView() {
        // Changes visibility and requests a layout only when the container is not already visible.
        if (adLayout != null && adLayout?.visibility != View.VISIBLE) {
            adLayout?.visibility = View.VISIBLE
            adLayout?.requestLayout()
        }
    }

    /**
     * 隐藏banner
     */
    fun hideBannerView() {
        if (adLayout != null) {
            adLayout?.visibility = View.GONE
        }
    }

    /**
     * 移除banner视图
     */
    fun removeBannerView(activity: Activity?) {
        if (adLayout != null) {
            adLayout?.visibility = View.GONE
            // Removes the ad's child views, not just hides them, so a later display has to fill
            // the container again.
            adLayout?.removeAllViews()
            adLayout?.destroyDrawingCache()
        }
        // The outer layout is detached from the activity's content frame only when it is attached
        // and an activity is given.
        if (view?.parent != null && activity != null) {
            activity.findViewById<FrameLayout?>(android.R.id.content)?.removeView(view)
        }
    }

    private fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            ConstTag.log("remove_ad_entry_tag", msg, "banner")
        }
    }

}
