/*
 * Placeholder entry point whose launch takes an activity and a bean but does nothing.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean

class AgreementEntry {

    companion object {

        fun launch(activity: Activity, bean: AgreementBean) {
            // No-op.
        }
    }
}
