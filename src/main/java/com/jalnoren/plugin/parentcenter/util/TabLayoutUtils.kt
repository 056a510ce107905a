package com.jalnoren.plugin.parentcenter.util

/** The last-used text of a list row (TabHelper.formatLastUsed) under the name DownloadManagerPresenter uses. */
object TabLayoutUtils {

    fun formatLastUsedTime(useTime: Long): String = TabHelper.formatLastUsed(useTime)
}
