package com.ralbetec.jalnoren.ds.manager

/**
 * Switches of the panel itself, set on the 应用配置 page.
 */
object ConfigManager {
    /** Marks the picked tags (DebugSystemConfig.labelList) in red in the log texts. */
    var isTheRed: Boolean = false
}
