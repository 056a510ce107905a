/*
 * Covers an activity with a full-screen tinted ImageView whose opacity follows the hour of day.
 * showEyecareMask reads the PC_Eyecarerest flag, then creates, updates or hides the single view
 * found by R.id.view_eyecare_mask. While the mask is shown, a Runnable cached in the view's tag
 * refreshes the alpha near the start of each hour and reschedules itself. hideEyecareMask only
 * cancels that pending refresh.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import java.util.Calendar

/**
 * 护眼遮罩的工具类
 */
object EyecareMaskManager {

    // 护眼模式 1：推荐 2：户外 3：睡眠
    private const val MODE_RECOMMENDED = 1
    private const val MODE_OUTDOOR = 2
    private const val MODE_SLEEPING = 3

    /**
     * Updates only the alpha; the color stays as set by showEyecareMask until that is called
     * again.
     */
    private fun refreshMask(view: ImageView) {
        view.alpha = getMaskAlpha()
        scheduleMaskUpdate(view)
    }

    // 获取遮罩颜色
    private fun getMaskColorRes(): Int {
        // Logged-out users always get the recommended color whatever mode is stored; an unknown
        // stored mode also falls back to it.
        if (!AccountManager.getUserData().isLogin) {
            return R.color.color_eyecare_model_recommended
        }
        // 获取模式：1：推荐 2：户外 3：睡眠
        val mode = SpUtil.getInstance().getInt("PC_EyecareModel", MODE_RECOMMENDED)
        return when (mode) {
            MODE_RECOMMENDED -> {
                R.color.color_eyecare_model_recommended
            }

            MODE_OUTDOOR -> {
                R.color.color_eyecare_model_outdoor
            }

            MODE_SLEEPING -> {
                R.color.color_eyecare_model_sleeping
            }

            else -> {
                R.color.color_eyecare_model_recommended
            }
        }
    }

    fun getSleepingMode() = MODE_SLEEPING

    fun getRecommendedMode() = MODE_RECOMMENDED

    fun getOutdoorMode() = MODE_OUTDOOR

    fun showEyecareMask(activity: Activity) {
        try {
            var eyecareMaskView = activity.findViewById<ImageView>(R.id.view_eyecare_mask)
            if (SpUtil.getInstance().getBoolean("PC_Eyecarerest", false)) {
                // Looking the view up by id first keeps one mask per activity; a new one is added
                // with addContentView on top of the existing content.
                if (eyecareMaskView == null) {
                    eyecareMaskView = ImageView(activity)
                    eyecareMaskView.id = R.id.view_eyecare_mask
                    eyecareMaskView.alpha = getMaskAlpha()
                    eyecareMaskView.setBackgroundResource(getMaskColorRes())
                    activity.addContentView(
                        eyecareMaskView,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                } else {
                    eyecareMaskView.alpha = getMaskAlpha()
                    eyecareMaskView.setBackgroundResource(getMaskColorRes())
                }
                if (eyecareMaskView.visibility == View.GONE) {
                    eyecareMaskView.visibility = View.VISIBLE
                }
                // Each call re-arms the hourly refresh; scheduleMaskUpdate removes the cached
                // Runnable first, so repeated calls leave one pending post.
                scheduleMaskUpdate(eyecareMaskView)
            } else {
                if (eyecareMaskView != null) {
                    eyecareMaskView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideEyecareMask(activity: Activity) {
        try {
            val eyecareMaskView = activity.findViewById<ImageView>(R.id.view_eyecare_mask)
            if (eyecareMaskView != null) {
                // Only the pending refresh is cancelled; the mask view stays in place and visible.
                eyecareMaskView.removeCallbacks(getMaskRunnable(eyecareMaskView))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The Runnable is kept in the view's tag so every caller gets the same instance, since
     * removeCallbacks matches by identity; a tag that is not a Runnable is replaced.
     */
    private fun getMaskRunnable(eyecareMaskView: ImageView?): Runnable? {
        return try {
            if (eyecareMaskView != null) {
                (eyecareMaskView.tag as? Runnable)
                    ?: Runnable {
                        refreshMask(eyecareMaskView)
                    }.also { eyecareMaskView.tag = it }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun scheduleMaskUpdate(eyecareMaskView: ImageView?) {
        try {
            if (eyecareMaskView != null) {
                eyecareMaskView.removeCallbacks(getMaskRunnable(eyecareMaskView))
                // 构造一个Calendar实例
                val cl = Calendar.getInstance()
                // 使用系统当前时间设置time
                cl.timeInMillis = System.currentTimeMillis()
                // 延迟到下一个整点的毫秒数
                val delay = ((60 - cl[Calendar.MINUTE]) * 60 * 1000).toLong()
                // The delay counts whole minutes left in the hour and ignores seconds, so at
                // 14:25:40 it is 35 minutes and the refresh runs at 15:00:40; at minute 0 it is a
                // full 60 minutes.
                eyecareMaskView.postDelayed(getMaskRunnable(eyecareMaskView), delay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMaskAlpha(): Float {
        val cl = Calendar.getInstance()
        // 使用系统当前时间设置time
        cl.timeInMillis = System.currentTimeMillis()
        val hour = cl[Calendar.HOUR_OF_DAY]
        // Hour 9 gives 0.0166 * 3 = 0.0498, hour 15 gives 0.1498, hour 19 gives 0.25 and hour 23
        // gives 0.375; opacity drops from 0.3 at hour 5 to 0 at hour 6, and HOUR_OF_DAY is 0 to
        // 23, so the else branch is not reached.
        val alpha = when {
            // 凌晨遮罩不透明度 [0,5) 40%
            hour < 5 -> 0.4f
            // 白天遮罩不透明度：[5,6) 30%的透明度不会变
            hour < 6 -> 0.3f
            // 白天遮罩不透明度：[6,12) 从0%开始缓慢上升
            hour < 12 -> 0.0166f * (hour - 6)
            // 白天遮罩不透明度：[12,18) 从10%开始缓慢上升
            hour < 18 -> 0.0166f * (hour - 12) + 0.1f
            // 傍晚遮罩不透明度：[18，20）从20%开始上升
            hour < 20 -> 0.05f * (hour - 18) + 0.2f
            // 夜晚遮罩不透明度：[20，24）从30%开始缓慢上升
            hour < 24 -> 0.025f * (hour - 20) + 0.3f
            else -> 0f
        }
        LogUtil.e("护眼遮罩透明度 $alpha")
        return alpha
    }
}
