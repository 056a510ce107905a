/*
 * Shows toasts with the app context, posting each one to the main looper so callers on any thread
 * can use it.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 在主线程显示 Toast
 */
object ToastUtil {

    @JvmStatic
    fun showToastShort(msg: String?) {
        show(msg, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToastLong(msg: String?) {
        show(msg, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showToastLong(resId: Int) {
        // The resource string is looked up on the calling thread, before posting.
        show(BBHelper.getAppContext().getString(resId), Toast.LENGTH_LONG)
    }

    private fun show(msg: String?, duration: Int) {
        // A null or empty message shows nothing.
        if (msg.isNullOrEmpty()) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(BBHelper.getAppContext(), msg, duration).show()
        }
    }
}
