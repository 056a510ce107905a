package com.jalnoren.plugin.parentcenter.interfaces

/**
 * Describe: 下载相关回调
 */
interface DownloadInterface {
    /**
     * 下载成功
     */
    fun onDownloadSuccess()

    /**
     * 下载失败
     */
    fun onDownloadFailed()
}
