/*
 * A text view that shows the names of selected labels from DebugSystemConfig in red wherever they
 * appear in its text, while ConfigManager.isTheRed is on. Only setText(CharSequence, BufferType)
 * is changed; the constructors just pass through.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.manager.ConfigManager

class RedTextView : AppCompatTextView {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        if (!ConfigManager.isTheRed || text.isEmpty()) {
            super.setText(text, type)
            return
        }
        var newText = text.toString()
        val labelList = DebugSystemConfig.labelList
        labelList.forEach {
            if (it.isSelected) {
                val name = it.name
                if (name != null) {
                    val newString = "<font color=#FF0000>${name}</font>"
                    // Matching ignores case but inserts the label's own spelling, so label "Error"
                    // turns "error 1" into "<font color=#FF0000>Error</font> 1".
                    val value = newText.replace(name, newString, true)
                    newText = value
                }
            }
        }
        // Only a string that differs from the input is parsed as HTML; otherwise it is set as
        // plain text.
        if (newText != text) {
            super.setText(Html.fromHtml(newText), type)
        } else {
            super.setText(newText, type)
        }
    }
}
