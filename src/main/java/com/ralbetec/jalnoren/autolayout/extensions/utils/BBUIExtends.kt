/*
 * View extensions that read custom XML attributes from an AttributeSet and apply them. The three
 * initAutoWidthAndHeight overloads read auto_width and auto_height as integers, scale them with
 * LayoutUtil.getUnitSize and write them into the view's existing layout params. collectRadius
 * turns the BBUI radius attributes into a four-value corner array. Each function recycles its
 * TypedArray once the values are read.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Missing attributes fall back to the given defaults, and toInt truncates the scaled floats. If
 * the view has no layout params yet, the values are read but nothing is applied.
 */
fun View.initAutoWidthAndHeight(attrs: AttributeSet?, defaultWidth: Int = 20, defaultHeight: Int = 20) {
    context?.obtainStyledAttributes(attrs, R.styleable.AutoView)?.let {
        val autoWidth: Int = it.getInt(R.styleable.AutoView_auto_width, defaultWidth)
        val autoHeight: Int = it.getInt(R.styleable.AutoView_auto_height, defaultHeight)
        it.recycle()

        layoutParams?.apply {
            width = LayoutUtil.getUnitSize(autoWidth.toFloat()).toInt()
            height = LayoutUtil.getUnitSize(autoHeight.toFloat()).toInt()
        }
    }
}

/**
 * Indexes 0 and 2 take the horizontal or left/right values, and indexes 1 and 3 take the vertical
 * or top/bottom values. bbui_radius overrides everything; otherwise vertical beats top/bottom and
 * horizontal beats left/right. Example: radius_vertical=8 plus radius_left=4 gives [4, 8, 0, 8].
 */
fun View.collectRadius(attrs: AttributeSet?) : FloatArray {
    // Stays all zeros when the context or the styled attributes are null.
    var array : FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
    context?.obtainStyledAttributes(attrs, R.styleable.BBUI)?.let {
        if (it.hasValue(R.styleable.BBUI_bbui_radius)) {
            val radius = it.getFloat(R.styleable.BBUI_bbui_radius, 0f)
            array = floatArrayOf(radius, radius, radius, radius)
        } else {
            if (it.hasValue(R.styleable.BBUI_bbui_radius_vertical)) {
                array[1] = it.getFloat(R.styleable.BBUI_bbui_radius_vertical, 0f)
                array[3] = array[1]
            } else {
                array[1] = it.getFloat(R.styleable.BBUI_bbui_radius_top, 0f)
                array[3] = it.getFloat(R.styleable.BBUI_bbui_radius_bottom, 0f)
            }

            if (it.hasValue(R.styleable.BBUI_bbui_radius_horizontal)) {
                array[0] = it.getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0f)
                array[2] = array[0]
            } else {
                array[0] = it.getFloat(R.styleable.BBUI_bbui_radius_left, 0f)
                array[2] = it.getFloat(R.styleable.BBUI_bbui_radius_right, 0f)
            }
        }

        it.recycle()
    }

    return array
}
/**
 * Same flow as the overload above, with both defaults fixed at 20.
 */
fun View.initAutoWidthAndHeight(attrs: AttributeSet?) {
    context?.obtainStyledAttributes(attrs, R.styleable.AutoView)?.let {
        val autoWidth: Int = it.getInt(R.styleable.AutoView_auto_width, 20)
        val autoHeight: Int = it.getInt(R.styleable.AutoView_auto_height, 20)
        it.recycle()

        layoutParams?.apply {
            width = LayoutUtil.getUnitSize(autoWidth.toFloat()).toInt()
            height = LayoutUtil.getUnitSize(autoHeight.toFloat()).toInt()
        }
    }
}

/**
 * Only the width default can be set here; height falls back to 20.
 */
fun View.initAutoWidthAndHeight(attrs: AttributeSet?, defaultWidth: Int) {
    context?.obtainStyledAttributes(attrs, R.styleable.AutoView)?.let {
        val autoWidth: Int = it.getInt(R.styleable.AutoView_auto_width, defaultWidth)
        val autoHeight: Int = it.getInt(R.styleable.AutoView_auto_height, 20)
        it.recycle()

        layoutParams?.apply {
            width = LayoutUtil.getUnitSize(autoWidth.toFloat()).toInt()
            height = LayoutUtil.getUnitSize(autoHeight.toFloat()).toInt()
        }
    }
}
