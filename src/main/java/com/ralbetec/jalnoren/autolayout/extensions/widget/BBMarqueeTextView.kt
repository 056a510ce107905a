/*
 * A text view that keeps its marquee scrolling. The constructor makes it a single-line, endlessly
 * repeating marquee, and isFocused always reports true. While isFocusChangedIntercept is true, the
 * two focus callbacks forward only focus gains to the superclass and swallow losses. Clearing the
 * flag restores normal focus handling.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import com.superdo.magina.autolayout.widget.AutoTextView

class BBMarqueeTextView: AutoTextView {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE)//跑马灯效果

        setSingleLine(true)//单行

        setMarqueeRepeatLimit(-1)//无限循环
    }

    // Always report focus so the marquee keeps scrolling
    override fun isFocused(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // A loss of window focus is dropped here rather than forwarded as false.
        if (isFocusChangedIntercept) {
            if (hasWindowFocus) super.onWindowFocusChanged(true)
        } else {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (isFocusChangedIntercept) {
            if (focused) super.onFocusChanged(true, direction, previouslyFocusedRect)
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    var isFocusChangedIntercept: Boolean = true
}
