/*
 * Reports a consent form's outcome: its activity, success and close flags.
 */
package com.jalnoren.plugin.ump.callback

import android.app.Activity

interface ConsentFormCallback {
    fun onConsentFormResult(activity: Activity, isSuccess: Boolean, isClose: Boolean)
}
