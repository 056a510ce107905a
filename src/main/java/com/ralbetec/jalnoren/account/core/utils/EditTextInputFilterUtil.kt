/*
 * Input filters for password fields.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.text.InputFilter

/**
 * 密码输入框的过滤器：最长 16 位，只收数字和字母
 */
object EditTextInputFilterUtil {

    @JvmStatic
    fun getLengthFilter(): InputFilter = InputFilter.LengthFilter(16)

    @JvmStatic
    fun getTextTypeFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z' }
        // Null keeps the typed text unchanged; otherwise the kept letters and digits replace it,
        // so pasting "ab-1" inserts "ab1".
        if (kept.length == end - start) null else kept
    }
}
