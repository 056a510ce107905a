package com.jalnoren.plugin.parentcenter.bean

/**
 * The baby-alarm video pack from v2/Feedback/get_zip_address: the zip to download (zip_url, on the
 * resource host) and the file names of the four videos inside it, relative to the movies folder.
 */
class VideoZipBean {
    var zip_url: String? = null
    var brush_url: String? = null
    var eat_url: String? = null
    var siesta_url: String? = null
    var sitting_url: String? = null
}
