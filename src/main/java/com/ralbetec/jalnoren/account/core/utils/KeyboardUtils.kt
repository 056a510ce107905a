/*
 * Hides the soft keyboard for a view's window.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘
 */
object KeyboardUtils {

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        // Returns without effect if the service is missing or is not an InputMethodManager.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
