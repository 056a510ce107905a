/*
 * Builds styled text for one TextView piece by piece. append adds a piece and records its range,
 * and the span setters called after it apply to that latest range. Calls go in the order append,
 * then its spans, then the next append, and build hands the result to the TextView. Adding a
 * clickable span also switches the TextView to LinkMovementMethod. It further marks that the next
 * piece without a newline is preceded by a zero-width space.
 */
package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class BBSpannableStringHelp(private val mTv: TextView) {
    companion object {
        fun create(tv: TextView) = BBSpannableStringHelp(tv)
    }

    private var mEnd = 0
    private var mStart = 0
    private val mResultSSB: SpannableStringBuilder = SpannableStringBuilder()
    /**
     * This flag is set by setClickSpan and cleared by the next append.
     */
    private var mIsAddZeroChar = false

    fun append(text: CharSequence): BBSpannableStringHelp {
        // The zero-width space is added before mStart, so no span set through this helper covers
        // it. A piece containing a newline gets no space.
        if (mIsAddZeroChar) {
            if (!text.contains("\n")) {
                mResultSSB.append("\u200B")
            }
            mIsAddZeroChar = false
        }
        mStart = mResultSSB.length
        mResultSSB.append(text)
        mEnd = mResultSSB.length

        return this
    }

    fun setSpan(what: Any): BBSpannableStringHelp {
        // Applies to the range of the last appended piece. INCLUSIVE_EXCLUSIVE means text inserted
        // at that range's start would join the span, while text appended after it would not.
        setSpan(what, mStart, mEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(
        clickFun: ((View) -> Unit)? = null,
        isShowUnderLine: Boolean = false,
        underLineColor: Int = 0,
        adjustLineWidth: Int = 0,
        adjustLineY: Int = 0
    ): BBSpannableStringHelp {
        setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                clickFun?.invoke(view)
            }

            // Not calling super keeps the text's own color and drops the default underline, so a
            // visible underline comes only from BBUnderLineSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        })
        if (isShowUnderLine) {
            setSpan(BBUnderLineSpan(underLineColor, adjustLineWidth, adjustLineY))
        }
        mIsAddZeroChar = true
        return this
    }

    fun setUnderLineSpan(
        underLineColor: Int = 0,
        adjustLineWidth: Int = 0,
        adjustLineY: Int = 0
    ): BBSpannableStringHelp {
        // This goes through setClickSpan with no action. The range still gets a do-nothing
        // ClickableSpan and the movement method, and the next piece still gets the zero-width
        // space.
        setClickSpan(null, true, underLineColor, adjustLineWidth, adjustLineY)
        return this
    }

    fun setSpan(what: Any, start: Int, end: Int, flags: Int): BBSpannableStringHelp {
        mResultSSB.setSpan(what, start, end, flags)
        // 设置了事件 注意手动设置 movementMethod
        if (what is ClickableSpan || what is URLSpan) {
            mTv.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun getLength() = mResultSSB.length

    @JvmOverloads
    fun build(isEnableClick: Boolean = true): CharSequence {
        mTv.text = mResultSSB
        // The spans stay in the text, but they stop responding to taps once the movement method is
        // cleared.
        if (!isEnableClick) {
            mTv.movementMethod = null
        }
        // Returns the builder itself, not a copy.
        return mResultSSB
    }
}
