/*
 * Declares banner operations keyed by activity name, plus a DEFAULT implementation that does
 * nothing.
 */
package com.jalnoren.plugins.ad

/**
 * Banner接口
 */
interface IBanner {

    fun preLoad()
    fun showBanner(activityName: String)
    fun removeBanner(activityName: String)
    fun isLoaded(activityName: String): Boolean
    fun removeAllBanner()
    //是否可以加载广告
    fun isCanLoad(): Boolean

    /**
     * Placeholder whose actions do nothing and whose queries report false, so no banner ever
     * counts as loaded or loadable.
     */
    object DEFAULT : IBanner {
        override fun preLoad() {
        }

        override fun showBanner(activityName: String) {
        }

        override fun removeBanner(activityName: String) {
        }

        override fun isLoaded(activityName: String): Boolean = false

        override fun removeAllBanner() {
        }

        override fun isCanLoad(): Boolean = false
    }
}
