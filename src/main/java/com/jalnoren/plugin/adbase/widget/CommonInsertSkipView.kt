/*
 * Builds the countdown label used as an interstitial skip control and places it in the top-end
 * corner of its container. getSkipViewLayout creates a square TextView and keeps a reference to
 * it. getLayoutParams picks a params type that matches the container's class and applies the mt/mr
 * margins. handleCountdown writes seconds into the kept view, so it does nothing until
 * getSkipViewLayout has run.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 通用的插屏跳过按钮
 *
 * @param mt 距离顶部的边距
 * @param mr 距离右侧的边距
 */
class CommonInsertSkipView(private var mt: Float = 0f, private var mr: Float = 0f) : IBaseSkipView {
    /**
     * Set by getSkipViewLayout. If that method is called again, only the newest view receives
     * countdown text.
     */
    private var timeView: TextView? = null

    override fun getLayoutParams(container: ViewGroup?): ViewGroup.LayoutParams? {
        // The params class must match the container's class. Unsupported container types get null,
        // so no margins are applied and the caller receives null.
        val layoutParams: ViewGroup.MarginLayoutParams? = when (container) {
            is RelativeLayout -> {
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }

            is FrameLayout -> {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }

            is LinearLayout -> {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }

            else -> null
        }
        // The margins are converted from layout units to pixels; for example, mt = 20 becomes
        // LayoutUtil.unit2Px(20) as the top margin. Left and bottom margins are forced to zero.
        layoutParams?.run {
            leftMargin = 0
            topMargin = LayoutUtil.unit2Px(mt)
            rightMargin = LayoutUtil.unit2Px(mr)
            bottomMargin = 0
        }
        return layoutParams
    }

    override fun getSkipViewLayout(context: Context?): View {
        return TextView(context).apply {
            // The label is a 98-unit square, and the 49 radius below is half of that side.
            width = LayoutUtil.unit2Px(98f)
            height = LayoutUtil.unit2Px(98f)
            gravity = Gravity.CENTER
            setTextColor(UIUtil.getColor(R.color.close_text_color))
            // Sets the text size through LayoutUtil using the value 56.
            LayoutUtil.adapterTextSize(this, 56)
            ShapeBuilder.create()
                .stroke(6f, R.color.adbase_common_insert_close_stroke)
                .solid(com.ralbetec.jalnoren.autolayout.R.color.white)
                .radius(49f)
                .build(this)
        }.also {
            // Stored so handleCountdown can update this label later.
            timeView = it
        }
    }

    override fun handleCountdown(second: Int) {
        timeView?.run {
            // The number is shown as-is, for example 3 shows "3". No formatting or range check is
            // applied.
            text = "$second"
        }
    }
}
