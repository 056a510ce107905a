/*
 * Draws a full-screen tinted ImageView over an activity as an eye-care mask, with its colour taken
 * from a saved mode and its alpha from the hour of day. showEyecareMask creates or refreshes the
 * mask under a fixed view id and calls postMaskUpdate, which posts a Runnable for the next full
 * hour; that Runnable resets the alpha and posts itself again until removeMaskUpdates cancels it.
 * The Runnable is kept in the mask's tag so that posting and cancelling use the same instance.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.AccountManager
import java.util.Calendar

object EyecareModelManager {

    /**
     * Values stored under the PC_EyecareModel preference; getMaskColor maps each of them to a
     * colour resource.
     */
    val recommendedMode: Int = 1
    val outdoorMode: Int = 2
    val sleepingMode: Int = 3

    /**
     * 获取蒙版颜色
     */
    private fun getMaskColor(): Int {
        // A logged-out user always gets the recommended colour, whatever mode was saved.
        val isLogin = AccountManager.get().isLogin
        if (!isLogin) {
            // 未登录,默认是推荐模式
            return R.color.color_eyecare_model_recommended
        }
        // 获取当前选中的模式
        val selectMode = SpUtil.getInstance().getInt("PC_EyecareModel", recommendedMode)
        if (selectMode == recommendedMode) {
            return R.color.color_eyecare_model_recommended// 护眼推荐模式
        } else if (selectMode == outdoorMode) {
            return R.color.color_eyecare_model_outdoor// 护眼户外模式
        } else if (selectMode == sleepingMode) {
            return R.color.color_eyecare_model_sleeping// 护眼睡眠模式
        }
        // Any stored value other than the three modes also falls back to the recommended colour.
        return R.color.color_eyecare_model_recommended
    }

    /**
     * 展示护眼蒙版
     */
    fun showEyecareMask(activity: Activity) {
        try {
            var maskView = activity.findViewById<ImageView>(R.id.view_eyecare_mask)
            // The PC_Eyecarerest flag switches the mask on; when it is false an existing mask is
            // hidden rather than removed, and none is created.
            val needShow = SpUtil.getInstance().getBoolean("PC_Eyecarerest", false)
            if (!needShow) {
                // 不需要展示护眼蒙版
                maskView?.visibility = View.GONE
                return
            }

            if (maskView == null) {
                // 蒙版不存在,则创建一个
                maskView = ImageView(activity)
                maskView.id = R.id.view_eyecare_mask
                maskView.alpha = computeMaskAlpha()
                // Colour is set only here and in the else branch; the hourly Runnable changes
                // alpha alone, so a new mode shows after the next showEyecareMask call.
                maskView.setBackgroundResource(getMaskColor())
                activity.addContentView(maskView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            } else {
                // 更新已存在的蒙版的透明度
                maskView.alpha = computeMaskAlpha()
                maskView.setBackgroundResource(getMaskColor())
            }
            // 如果蒙版被隐藏了,则再次打开
            if (maskView.visibility == View.GONE) {
                maskView.visibility = View.VISIBLE
            }

            // 添加每小时一次的蒙版更新
            postMaskUpdate(maskView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取蒙版更新任务,保存在蒙版的tag中以便复用和移除
     */
    private fun getMaskRunnable(maskView: ImageView?): Runnable? {
        try {
            maskView?.let {
                // Reusing the Runnable from the tag lets removeCallbacks match the posted
                // instance, since a fresh Runnable would never match and updates would pile up; a
                // tag holding anything else is replaced.
                return maskView.tag as? Runnable ?: Runnable {
                    maskView.alpha = computeMaskAlpha()
                    postMaskUpdate(maskView)
                }.also { maskView.tag = it }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 移除每小时一次的蒙版更新
     */
    fun removeMaskUpdates(activity: Activity) {
        try {
            val maskView = activity.findViewById<ImageView>(R.id.view_eyecare_mask)
            maskView?.let {
                maskView.removeCallbacks(getMaskRunnable(maskView))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 计算遮罩透明度
     */
    private fun computeMaskAlpha(): Float {
        // Hours not covered by the branches below keep this 0.3 default.
        var alpha = 0.3f
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // 获取当前的小时
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        // Examples: at hour 3 the alpha is 0.4; at 14 it is 0.1 + 2 × 0.0166 = 0.1332; at 19 it is
        // 0.2 + 0.05 = 0.25; at 22 it is 0.3 + 2 × 0.025 = 0.35.
        if (currentHour < 5) {
            // 0时~5时,透明度为40%
            alpha = 0.4f
        } else if (currentHour in 6..11) {
            // 6时~12时,透明度逐渐从0%升到10%
            alpha = (currentHour - 6) * 0.0166f
        } else if (currentHour in 12..17) {
            // 12时~18时,透明度逐渐从10%升到20%
            alpha = 0.1f + (currentHour - 12) * 0.0166f
        } else if (currentHour in 18..19) {
            // 18时~20时,透明度逐渐从20%升到30%
            alpha = 0.2f + (currentHour - 18) * (0.1f / 2f)
        } else if (currentHour in 20..23) {
            // 20时~24时,透明度逐渐从30%升到40%
            alpha = 0.3f + (currentHour - 20) * (0.1f / 4f)
        }
        LogUtil.e("护眼遮罩透明度 $alpha")
        return alpha
    }

    /**
     * 添加每小时一次的蒙版更新
     */
    private fun postMaskUpdate(maskView: ImageView?) {
        try {
            maskView?.let {
                // 移除所有任务，确保只执行一个
                maskView.removeCallbacks(getMaskRunnable(maskView))
                // 计算当前时间距离下一个小时的分钟数
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                // Seconds are ignored, so at 14:25:40 the delay is 35 × 60000 = 2,100,000 ms and
                // the update runs at about 15:00:40, within the first minute of the hour.
                val currentMinute = calendar.get(Calendar.MINUTE)
                // 获取距离下个整点所剩的毫秒
                val delayToNextHour = (60 - currentMinute) * 60000L
                // 添加新的任务
                maskView.postDelayed(getMaskRunnable(maskView), delayToNextHour)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
