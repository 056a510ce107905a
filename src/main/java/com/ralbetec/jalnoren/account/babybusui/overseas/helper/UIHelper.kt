/*
 * Builds text for TextViews in two ways: a clickable, underlined span covering a whole string, and
 * a word wrapper that measures each space-separated word with the view's paint and inserts line
 * breaks so no line exceeds a given pixel width.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.helper

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Description: UI工具
 */
object UIHelper {

    /**
     * 添加链接
     * @param str 文字
     * @param color 文字颜色
     */
    fun addLinkStr(str: String, color: Int, onClick: () -> Unit): SpannableStringBuilder {
        val builder = SpannableStringBuilder(str)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // A color of 0 keeps whatever color the superclass set on the paint.
                if (color != 0) {
                    ds.color = color
                }
                ds.isUnderlineText = true
            }
        }, 0, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * 适配文本，预留间隔
     * @param textView 文本框
     * @param text 文本
     * @param maxWidth 最大宽度
     */
    fun setAdaptiveText(textView: TextView?, text: String, maxWidth: Int) {
        // A null view or empty text leaves the view unchanged.
        if (textView == null || TextUtils.isEmpty(text)) return

        // Consecutive spaces produce empty words, which measure 0 wide and keep their spaces in
        // the output.
        val words: List<String> = text.split(" ")
        if (words.size == 1) {
            textView.text = text
            return
        }

        val textPaint: TextPaint = textView.paint
        val currentText: StringBuilder = StringBuilder()
        var currentWidth = 0.0f
        val spaceWidth = textPaint.measureText(" ")

        for (word: String in words) {
            val wordWidth: Float = textPaint.measureText(word)
            // A word that alone exceeds maxWidth at the start of any line abandons wrapping, and
            // the unwrapped original text is shown instead.
            if (currentWidth == 0.0f && (currentWidth + wordWidth > maxWidth)) {
                textView.text = text
                return
            }
            if (currentWidth > 0) {
                currentWidth += spaceWidth
                if (currentWidth + wordWidth > maxWidth) {
                    currentText.append("\n")
                    currentWidth = 0.0f
                } else {
                    currentText.append(" ")
                }
            }
            currentText.append(word)
            currentWidth += wordWidth
        }
        textView.text = currentText
    }
}
