/*
 * Replaces its text range with the same text drawn above a custom underline. The constructor
 * supplies the line's color, how far it extends past each end, and its vertical offset, with the
 * adjustments in layout units converted by LayoutUtil.
 */
package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import com.ralbetec.jalnoren.autolayout.extensions.utils.AutoLayoutViewHelp
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 *  Description : 带下划线的Span
 *
 */
class BBUnderLineSpan(
    var underLineColor: Int,
    var adjustLineWidth: Int = 0,
    var adjustLineY: Int = 0
) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The width is the plain measured text, and fm is left untouched, so the line height does
        // not change.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The color set here is also used by drawText below, so the text takes the underline color
        // too.
        paint.color = AutoLayoutViewHelp.getColor(underLineColor)
        val width = paint.measureText(text, start, end)
        val adjustValue = LayoutUtil.getUnitSize(adjustLineWidth)
        // The line sits below the baseline by half the font's bottom metric. For example, a
        // baseline of 40 and a bottom of 8 put it at 44, before adjustLineY is added.
        val underLineY = y + paint.fontMetrics.bottom / 2 + LayoutUtil.getUnitSize(adjustLineY)
        // adjustValue extends both ends, so the line is width plus twice adjustValue long.
        canvas.drawLine(
            x - adjustValue,
            underLineY,
            x + width + adjustValue,
            underLineY,
            paint
        )
        // The text is drawn after the line, so the glyphs sit on top of it.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
