package com.jalnoren.plugin.parentcenter.ui.view

import com.jalnoren.plugin.parentcenter.bean.VideoZipBean
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView

/** The baby-alarm video download dialog, told what the zip-address request gave. */
interface DownloadView : BaseView {

    fun showVideo(videoBean: VideoZipBean)

    fun showError(msg: String)

    fun onEmptyState()
}
