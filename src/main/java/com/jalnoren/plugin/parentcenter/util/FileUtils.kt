package com.jalnoren.plugin.parentcenter.util

import com.jalnoren.app.C
import java.io.File

/**
 * Folders of the parent center under the app's files folder. Both paths end with a separator, as
 * callers append file names to them directly.
 */
object FileUtils {

    /** Where the baby-alarm videos are unzipped. */
    @JvmStatic
    fun getMovesPath(): String = dir("moves")

    /** Where the video cache keeps its files (the access token). */
    @JvmStatic
    fun getCachePath(): String = dir("parentcenter_cache")

    private fun dir(name: String): String {
        val dir = File(C.Path.SELF_PATH, name)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
