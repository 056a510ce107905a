package com.superdo.magina.autolayout.util

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.superdo.magina.autolayout.AutoLayout

/**
 * Conversions from design units to pixels (see AutoLayout) and helpers that size views in units.
 * A width or height of 0 (or less) leaves that size as it is.
 */
class LayoutUtil {
    companion object {
        /** Design units to pixels, unrounded. */
        @JvmStatic
        fun getUnitSize(unit: Number): Float = unit.toFloat() * AutoLayout.getUnitSize()

        /** The same as an extension: 960.getUnitSize(). */
        @JvmName("getUnitSizeOf")
        fun Number.getUnitSize(): Float = getUnitSize(this)

        /** Design units to whole pixels. */
        @JvmStatic
        fun unit2Px(unit: Number): Int = float2Int(getUnitSize(unit))

        /** Rounds to the nearest whole number. */
        @JvmStatic
        fun float2Int(value: Number): Int = Math.round(value.toFloat())

        @JvmStatic
        fun adapterView4RL(view: View?, width: Number, height: Number) {
            adapterSize(view, width, height) { RelativeLayout.LayoutParams(it, it) }
        }

        @JvmStatic
        fun adapterView4RL(view: View?, width: Number, height: Number, marginLeft: Number, marginTop: Number,
                           marginRight: Number, marginBottom: Number) {
            adapterSize(view, width, height, marginLeft, marginTop, marginRight, marginBottom) { RelativeLayout.LayoutParams(it, it) }
        }

        @JvmStatic
        fun adapterView4LL(view: View?, width: Number, height: Number, marginLeft: Number, marginTop: Number,
                           marginRight: Number, marginBottom: Number) {
            adapterSize(view, width, height, marginLeft, marginTop, marginRight, marginBottom) { LinearLayout.LayoutParams(it, it) }
        }

        /** Text size in design units. */
        @JvmStatic
        fun adapterTextSize(textView: TextView?, unit: Number) {
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, getUnitSize(unit))
        }

        /** Padding in design units. */
        @JvmStatic
        fun setViewPadding(view: View?, left: Number, top: Number, right: Number, bottom: Number) {
            view?.setPadding(unit2Px(left), unit2Px(top), unit2Px(right), unit2Px(bottom))
        }

        /**
         * Sets the size (and, when given, the four margins) in units. A view without layout params
         * gets new ones from create, wrapping its content.
         */
        private fun adapterSize(view: View?, width: Number, height: Number, vararg margins: Number,
                                create: (Int) -> ViewGroup.MarginLayoutParams) {
            if (view == null) return
            val lp = view.layoutParams ?: create(ViewGroup.LayoutParams.WRAP_CONTENT)
            if (width.toFloat() > 0) lp.width = unit2Px(width)
            if (height.toFloat() > 0) lp.height = unit2Px(height)
            if (margins.size == 4 && lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(unit2Px(margins[0]), unit2Px(margins[1]), unit2Px(margins[2]), unit2Px(margins[3]))
            }
            view.layoutParams = lp
        }
    }
}
