/*
 * An AutoEditText that shows a clear icon in its end drawable slot while it has focus and holds
 * text. The icon is updated on every text change and focus change, and releasing a touch over it
 * empties the field.
 */
package com.ralbetec.jalnoren.account.jalnoren.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.account.jalnoren.R
import com.superdo.magina.autolayout.widget.AutoEditText

/**
 * 带清除图标的输入框：有焦点且有内容时在右侧显示清除图标，点它清空内容
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoEditText(context, attrs) {

    private val clearIcon = ContextCompat.getDrawable(context, R.mipmap.account_ic_clear)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setClearIconVisible(hasFocus() && !s.isNullOrEmpty())
            }
        })
    }

    fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        // Only the end slot changes (index 2 of start, top, end, bottom); the other three
        // drawables are kept as they are.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawables[0], drawables[1], if (visible) clearIcon else null, drawables[3]
        )
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        setClearIconVisible(focused && !text.isNullOrEmpty())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The hit area runs from where the right padding begins to the right edge. For example,
        // with width 300 and totalPaddingRight 60, a release at x 240 or more clears the field.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawablesRelative[2] != null
            && event.x >= width - totalPaddingRight
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
