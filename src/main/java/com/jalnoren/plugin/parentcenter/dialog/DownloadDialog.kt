/*
 * Downloads a video zip, unzips it and reports the outcome through the optional callback.
 * initViews asks the presenter for the zip info. The presenter's showVideo answer stores videoBean
 * and starts downloadVideoZip. Download listener events update the progress views. On completion
 * the zip is unzipped on a pool thread, and that thread posts message 100 or 101 to the handler. A
 * failed download shows the confirm button, which retries with the same bean. Cancel stops the
 * download by its stored id and reports failure.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.jalnoren.bean.BaseDownloadInfo
import com.jalnoren.listeners.DownloadListener
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.bean.VideoZipBean
import com.jalnoren.plugin.parentcenter.interfaces.DownloadInterface
import com.jalnoren.plugin.parentcenter.ui.presenter.DownloadPresenter
import com.jalnoren.plugin.parentcenter.ui.view.DownloadView
import com.jalnoren.plugin.parentcenter.util.FileUtils
import com.jalnoren.plugins.pao.DownloadManagerPao
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UrlUtil
import com.jalnoren.utils.ZipUtil
import com.jalnoren.utils.downloadutils.ThreadPoolFactory

/**
 * 下载中弹窗
 */
class DownloadDialog(context: Context, private val callback: DownloadInterface?) : BaseNewDialog<DownloadView, DownloadPresenter>(context), DownloadView {

    /**
     * Stays null until showVideo runs. downloadVideoZip returns early until then.
     */
    var videoBean: VideoZipBean? = null
    /**
     * Holds the id of the newest download. Each retry replaces it. Stays null until a download has
     * started.
     */
    var downloadId: String? = null
    /**
     * Drops every message once the dialog is no longer showing, so an unzip result that arrives
     * after cancel triggers no toast or callback. On 101 the dialog stays open with the confirm
     * button still hidden, which leaves only cancel.
     */
    private val handler: Handler = Handler(Handler.Callback { msg: Message ->
        if (!this.isShowing)
            return@Callback true
        when (msg.what) {
            100 -> {  // 下载并解压完成
                ToastUtil.showToastShort("下载完成")
                this.dismiss()
                callback?.onDownloadSuccess()
            }

            101 -> {  // 解压失败
                ToastUtil.showToastShort("解压失败")
                callback?.onDownloadFailed()
            }

            else -> {
            }
        }
        true
    })

    /**
     * 下载视频并解压
     */
    private fun downloadVideoZip() {
        if (null == videoBean) return
        val path = UrlUtil.getUrl4ResourceUrl() + this.videoBean?.zip_url
        // The unzip step later reads FileUtils.getMovesPath() plus "zip_moves.zip", so this file
        // name and that path must stay in step.
        val filePath = DownloadManagerPao.getFilePath(path, null, "zip_moves", FileUtils.getMovesPath())  // 视频路径
        // Resets the failure look, so a retry from the confirm button starts again from the
        // downloading state.
        findViewById<ImageView>(R.id.iv_fail)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_tipInfo)?.text = "下载中"
        findViewById<TextView>(R.id.tv_confirm)?.visibility = View.INVISIBLE

        downloadId = DownloadManagerPao.startSimpleDownload(path, filePath, false, object : DownloadListener {
            override fun onStart(downloadInfo: BaseDownloadInfo?) {

            }

            override fun onPause(downloadInfo: BaseDownloadInfo?) {

            }

            override fun onDownloading(downloadInfo: BaseDownloadInfo?) {
                // Capped at 99, so a report of 100 shows 99% until onCompleted sets the real 100%.
                var progress = downloadInfo!!.progress
                if (progress >= 100) {
                    progress = 99
                }
                // 更新下载进度
                findViewById<ProgressBar>(R.id.pb_downloadProgress)?.progress = progress
                findViewById<TextView>(R.id.tv_progress)?.text = "$progress%"
            }

            override fun onCompleted(downloadInfo: BaseDownloadInfo?) {
                // 下载完成
                findViewById<ProgressBar>(R.id.pb_downloadProgress)?.progress = 100
                findViewById<TextView>(R.id.tv_progress)?.text = "100%"

                // 解压zip包
                ThreadPoolFactory.getDlApkPool().execute {
                    // Runs off the UI thread, and only a message crosses back to the handler. A
                    // null result from unzipFile counts as success; any other result counts as
                    // failure.
                    val result = ZipUtil.unzipFile(FileUtils.getMovesPath() + "zip_moves.zip", FileUtils.getMovesPath())
                    if (null == result) {
                        handler.sendEmptyMessage(100)
                    } else {
                        handler.sendEmptyMessage(101)
                    }
                }
            }

            // Reports failure to the caller but keeps the dialog open, and shows the confirm
            // button so the user can retry.
            override fun onFailed(downloadInfo: BaseDownloadInfo?, errorCode: Int, message: String?) {
                // 提示下载失败
                ToastUtil.showToastShort("下载失败,请检查网络设置")
                callback?.onDownloadFailed()
                findViewById<ImageView>(R.id.iv_fail)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_confirm)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tipInfo)?.text = "下载失败"
            }

        })
    }

    override fun createPresenter(): DownloadPresenter {
        return DownloadPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_download
    }

    override fun initViews() {
        LayoutUtil.initRelWH(
            findViewById<LinearLayout>(R.id.lay_download),
            845f,  // 宽度
            0f    // 高度
        )
        LayoutUtil.initPadding(findViewById<LinearLayout>(R.id.lay_download), 60f, 60f, 60f, 60f)

        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_tipInfo), 46)

        LayoutUtil.initRelView(findViewById<ImageView>(R.id.iv_fail), 48f, 48f, 20f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_progress), 40)

        LayoutUtil.initLinView(findViewById<ProgressBar>(R.id.pb_downloadProgress), 0F, 54F, 0F, 98F, 0F, 98F)

        LayoutUtil.initLinWH(findViewById<TextView>(R.id.tv_confirm), 310f, 106f)
        LayoutUtil.initLinView(findViewById<TextView>(R.id.tv_cancel), 310f, 106f, 50f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_cancel), 50)
        LayoutUtil.initTs(findViewById<TextView>(R.id.tv_confirm), 50)


        // 请求zip包
        this.presenter?.requestVideoZip()

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            // Cancels the stored download, reports it to the caller as a failure, then closes the
            // dialog.
            DownloadManagerPao.cancelById(downloadId, true)
            callback?.onDownloadFailed()
            this.dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            // Retries with the videoBean already stored, without asking the presenter again.
            downloadVideoZip()
        }
    }

    /**
     * Presenter callback. Storing the bean first lets a later retry reuse it.
     */
    override fun showVideo(videoBean: VideoZipBean) {
        this.videoBean = videoBean
        this.downloadVideoZip()
    }

    override fun showError(msg: String) {

    }

    override fun onEmptyState() {

    }
}
