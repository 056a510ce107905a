package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Crash reports of the game scripts. No crash reporting service runs here: the errors are logged.
 */
class SentryPao {
    companion object {
        private const val TAG = "SentryPao"

        fun caughtLuaError(error: String?) {
            LogUtil.e(TAG, "lua error: $error")
        }

        fun caughtU3dError(error: String?) {
            LogUtil.e(TAG, "u3d error: $error")
        }
    }
}
