/*
 * Groups UI helpers: a no-network prompt, view sizing in raw pixels or LayoutUtil units,
 * visibility switching, cached downloads and a looping PAG player. downloadFile and
 * getDownloadFilePath work as a pair. The path function decides where a URL's file lives under a
 * tag folder. The download function checks that path before fetching, so a file already there is
 * reused with no network call.
 */
package com.jalnoren.utils

import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.graphics.RectF

import com.jalnoren.R
import com.jalnoren.app.App
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener
import com.superdo.magina.autolayout.util.LayoutUtil

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

object BBCommonHelp {
    /**
     * 播放无网提示（Toast及语音）
     */
    fun playNoNet() {
        ToastUtil.showToastShort(R.string.net_nonet_try)
        SoundUtil.get().play(R.raw.no_network);
    }

    /**
     * 设置View大小及MarginPadding
     */
    fun adapterViewMarginPadding(
        v: View,
        w: Float,
        h: Float,
        marginRectF: RectF? = null,
        paddingRectF: RectF? = null
    ) {
        // A view with no params gets fresh wrap-content MarginLayoutParams, so margins can still
        // apply before the view is attached to a parent.
        var layoutParams = v.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // Zero keeps the current size. Any other value, including MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2), is written truncated to Int, so 120.7f becomes 120.
        if (w != 0f) layoutParams.width = w.toInt()
        if (h != 0f) layoutParams.height = h.toInt()

        // Margins are skipped silently when the params type has no margins.
        if (layoutParams is ViewGroup.MarginLayoutParams && marginRectF != null) {
            layoutParams.setMargins(
                marginRectF.left.toInt(),
                marginRectF.top.toInt(),
                marginRectF.right.toInt(),
                marginRectF.bottom.toInt()
            )
        }

        if (paddingRectF != null) {
            v.setPadding(
                paddingRectF.left.toInt(),
                paddingRectF.top.toInt(),
                paddingRectF.right.toInt(),
                paddingRectF.bottom.toInt()
            )
        }

        // Params are assigned back last, so the new size and margins take effect together in one
        // layout request.
        v.layoutParams = layoutParams
    }

    /**
     * 设置View大小及MarginPadding For AutoLayout
     */
    fun adapterViewForAutoLayout(
        v: View,
        w: Float,
        h: Float,
        marginRectF: RectF? = null,
        paddingRectF: RectF? = null
    ) {
        var layoutParams = v.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        // Positive sizes go through LayoutUtil.getUnitSize. Other values are truncated and
        // matched: -1f gives MATCH_PARENT, -2f gives WRAP_CONTENT, and 0f or any other value
        // leaves the width unchanged.
        if (w > 0) layoutParams.width = LayoutUtil.getUnitSize(w).toInt()
        else when (w.toInt()) {
            ViewGroup.LayoutParams.MATCH_PARENT -> layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT

            ViewGroup.LayoutParams.WRAP_CONTENT -> layoutParams.width =
                ViewGroup.LayoutParams.WRAP_CONTENT

        }
        if (h > 0) layoutParams.height = LayoutUtil.getUnitSize(h).toInt()
        else when (h.toInt()) {
            ViewGroup.LayoutParams.MATCH_PARENT -> layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT

            ViewGroup.LayoutParams.WRAP_CONTENT -> layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT

        }

        // Margins and padding also go through the unit conversion, unlike in the plain variant
        // above.
        if (layoutParams is ViewGroup.MarginLayoutParams && marginRectF != null) {
            layoutParams.setMargins(
                LayoutUtil.getUnitSize(marginRectF.left).toInt(),
                LayoutUtil.getUnitSize(marginRectF.top).toInt(),
                LayoutUtil.getUnitSize(marginRectF.right).toInt(),
                LayoutUtil.getUnitSize(marginRectF.bottom).toInt()
            )
        }

        if (paddingRectF != null) {
            v.setPadding(
                LayoutUtil.getUnitSize(paddingRectF.left).toInt(),
                LayoutUtil.getUnitSize(paddingRectF.top).toInt(),
                LayoutUtil.getUnitSize(paddingRectF.right).toInt(),
                LayoutUtil.getUnitSize(paddingRectF.bottom).toInt()
            )
        }

        v.layoutParams = layoutParams
    }

    /**
     * 设置可视
     */
    fun setVisibility(view: View?, isVisibility:Boolean){
        view?.let {
            // False hides the view with GONE, so it also gives up its layout space; a null view is
            // ignored.
            if(isVisibility) view.visibility = View.VISIBLE
            else view.visibility = View.GONE
        }
    }

    fun downloadFile(
        filePathTag:String,
        servicePath: String?,
        downHint: String,
        onEndFun: ((String) -> Unit)? = null,
        onLogFun: ((String) -> Unit)? = null) {
        // Every outcome calls onEndFun once, with an empty string for a missing URL and the local
        // path otherwise.
        onLogFun?.invoke(downHint + " 开始下载")
        if(servicePath.isNullOrEmpty()){
            onLogFun?.invoke(downHint + " 地址为空")
            onEndFun?.invoke("")
            return
        }
        val downFile = getDownloadFilePath(filePathTag, servicePath)
        onLogFun?.invoke("$downHint 文件地址: $downFile")
        // An existing file is returned at once on the caller's thread, while downloads report
        // later through UIUtil.postTaskSafely.
        if(BBFileUtil.checkFile(downFile)){
            onLogFun?.invoke(downHint + " 文件已存在")
            onEndFun?.invoke(downFile)
            return
        }

        DownloadManager.download(servicePath,
            downFile, object : IDownloadListener {
                override fun onCompleted(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
                    UIUtil.postTaskSafely {
                        onLogFun?.invoke(downHint + " 下载完成")
                        onEndFun?.invoke(downFile)
                    }
                }

                override fun onFailed(
                    downloadTask: BaseDownloadTask?,
                    downloadInfo: DownloadInfo?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    UIUtil.postTaskSafely {
                        onLogFun?.invoke(downHint + " 下载失败，$errorCode, $errorMsg")
                        // Failure also passes downFile, just as success does; the error code and
                        // message reach only onLogFun.
                        onEndFun?.invoke(downFile)
                    }
                }

                override fun onPaused(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
                }

                override fun onPending(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
                }

                override fun onProgress(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
                }

                override fun onStart(downloadTask: BaseDownloadTask?, downloadInfo: DownloadInfo?) {
                }
            })

    }

    fun getDownloadFilePath(filePathTag:String,servicePath: String?):String{
        // An empty or null URL maps to an empty path, which downloadFile never reaches because it
        // returns first.
        if(servicePath.isNullOrEmpty()) return ""
        // The result is the self path, then the tag folder, then the name from
        // StringUtil.getFileName, so two URLs yielding the same name under one tag share one file.
        return PathUtil.getSelfPath() + "/" + filePathTag + "/" + StringUtil.getFileName(servicePath)
    }

    /**
     * 播放PAG（循环播放）
     * @param w 播放区域宽度，PAG 按此宽度缩放
     * @param h 播放区域高度，PAG 按此高度缩放
     */
    fun playPag(pagView:PAGView, assetsPath: String ,w:Int,h:Int){
        // 创建一个空的 Composition 作为容器
        val pagComposition = PAGComposition.Make(w, h);
        val pagFile = PAGFile.Load(App.get().assets  , assetsPath);
        val matrix = Matrix()
        // Each axis is scaled separately to fill w by h. A 600x400 file in a 300x300 box gets 0.5
        // and 0.75, so the aspect ratio can change.
        matrix.setScale(w.toFloat() / pagFile.width() , h.toFloat() / pagFile.height() )
        pagFile.setMatrix(matrix);
        // The scaled file is wrapped in a composition of the target size, and the view plays that
        // composition.
        pagComposition.addLayer(pagFile);
        pagView.setComposition(pagComposition);
        pagView.setRepeatCount(-1);
        pagView.play();
    }

}
