/*
 * Starts a file download and mirrors its state into KeyChainUtil under the caller's spKey as a
 * string: "0" at start, the reported progress while running, "100" when done and "-1" on failure.
 * Callers poll getProgressKeyChain with the same key; cancelling removes the key, and a finished
 * APK can be handed to the system installer.
 */
package com.jalnoren.utils

import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.bean.BaseDownloadInfo
import com.jalnoren.listeners.DownloadListener
import com.jalnoren.plugins.pao.DownloadManagerPao
import java.io.File

/**
 * 游戏（Lua）发起的文件下载：进度（0~100，失败为 -1）按 spKey 记在钥匙串里，APK 可在下载完成后拉起安装
 */
object LuaDlUtil {

    fun downloadFile(url: String?, filePath: String?, spKey: String?, packageName: String?, isInstallation: Boolean) {
        DownloadManagerPao.startSimpleDownload(url, filePath, false, object : DownloadListener {
            override fun onStart(downloadInfo: BaseDownloadInfo?) {
                saveProgress(spKey, 0)
            }

            override fun onDownloading(downloadInfo: BaseDownloadInfo?) {
                // A null info or progress is recorded as 0.
                saveProgress(spKey, downloadInfo?.progress ?: 0)
            }

            // Pausing writes nothing, so the stored value stays at the last progress reached.
            override fun onPause(downloadInfo: BaseDownloadInfo?) {
            }

            override fun onCompleted(downloadInfo: BaseDownloadInfo?) {
                saveProgress(spKey, 100)
                // Installation needs both the flag and a non-null path.
                if (isInstallation && filePath != null) {
                    install(File(filePath))
                }
            }

            override fun onFailed(downloadInfo: BaseDownloadInfo?, errorCode: Int, errorMsg: String?) {
                saveProgress(spKey, -1)
            }
        })
    }

    fun getProgressKeyChain(spKey: String?): String {
        // A key never written, or removed by cancelDownloadFile, reads as "0", the same as a
        // download that has just started.
        return KeyChainUtil.get().getKeyChain(spKey) ?: "0"
    }

    fun pauseDownloadFile(filePath: String?) {
        DownloadManagerPao.pauseByFilePath(filePath)
    }

    fun cancelDownloadFile(filePath: String?, spKey: String?) {
        DownloadManagerPao.cancelByFilePath(filePath)
        KeyChainUtil.get().deleteKeyChain(spKey)
    }

    private fun saveProgress(spKey: String?, progress: Int) {
        // With a null key the download still runs but no progress is recorded.
        if (spKey != null) {
            KeyChainUtil.get().setKeyChain(spKey, progress.toString())
        }
    }

    private fun install(apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(ApkUtil.getApkUri(App.get(), apk), "application/vnd.android.package-archive")
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity; the read grant lets the installer open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            App.get().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
