package com.ralbetec.jalnoren.autolayout.extensions.utils

import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.BBHelper

object AutoLayoutViewHelp {
    /** The colour of a colour resource of the app. */
    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(BBHelper.getAppContext(), colorRes)
}
