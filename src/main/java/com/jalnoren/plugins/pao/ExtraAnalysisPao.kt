/*
 * Forwards extra-info reads and listener registration straight to CrashExtraInfoManager, adding no
 * state or checks of its own.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.interfaces.ExtraAnalysisListener
import com.jalnoren.managers.CrashExtraInfoManager

object ExtraAnalysisPao {
    fun getExtraInfo(): Map<String, String> {
        return CrashExtraInfoManager.getExtraInfo()
    }

    fun addListener(listener: ExtraAnalysisListener) {
        CrashExtraInfoManager.addListener(listener)
    }

    fun removeListener(listener: ExtraAnalysisListener) {
        CrashExtraInfoManager.removeListener(listener)
    }
}
