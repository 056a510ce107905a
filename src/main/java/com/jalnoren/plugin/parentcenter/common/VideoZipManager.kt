/*
 * Keeps the metadata of the downloaded video package, persisted as JSON under the "zip_address"
 * key and loaded once when the object is first used. Four path getters join each stored file name
 * onto the movies directory and return a path only when that file exists. zipIsIncomplete combines
 * login state, the two reminder settings and those file checks. startDownload checks the network
 * and queues either a data-usage prompt or the download dialog through DialogQueueManager.
 */
package com.jalnoren.plugin.parentcenter.common

import android.content.Context
import android.text.TextUtils
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.plugin.parentcenter.bean.VideoZipBean
import com.jalnoren.plugin.parentcenter.dialog.DataUsageDialog
import com.jalnoren.plugin.parentcenter.dialog.DownloadDialog
import com.jalnoren.plugin.parentcenter.interfaces.ActionListener
import com.jalnoren.plugin.parentcenter.interfaces.ParentCenterCallback
import com.jalnoren.plugin.parentcenter.manager.DialogQueueManager
import com.jalnoren.plugin.parentcenter.util.ParentFileUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.ToastUtil
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import java.io.File

/**
 * VideoZipManager
 * 描述：zip包下载
 */
object VideoZipManager {

    /**
     * In-memory copy of the stored JSON; saveZipInfo updates both the copy and the stored value.
     */
    private var zipInfo: VideoZipBean? = null

    /**
     * Runs on first access; with no stored value zipInfo stays null and every path getter returns
     * an empty path.
     */
    init {
        val zipStr = PCKeyChainUtils.getValues("zip_address")
        if (!TextUtils.isEmpty(zipStr)) {
            zipInfo = JsonUtil.fromJson(zipStr, object : TypeToken<VideoZipBean>() {}.type)
        }
    }

    /**
     * The setting is stored as the string "1" or "0" and counts as off when absent.
     */
    fun getIsBabyAlarm(): Boolean {
        return PCKeyChainUtils.getValues("PC_BabyAlarm", "0") == "1"
    }

    fun getIsSittingTip(): Boolean {
        return PCKeyChainUtils.getValues("PC_SittingTip", "0") == "1"
    }

    /**
     * The directory and the file name are joined by plain string concatenation with no separator
     * added; the absolute path is returned only if the file exists.
     */
    fun getBrushPath(): String {
        zipInfo?.apply {
            if (!TextUtils.isEmpty(brush_url)) {
                val file = File(ParentFileUtil.getMovesDir() + brush_url)
                if (file.exists()) {
                    return file.absolutePath
                }
            }
        }
        return ""
    }

    fun getEatPath(): String {
        zipInfo?.apply {
            if (!TextUtils.isEmpty(eat_url)) {
                val file = File(ParentFileUtil.getMovesDir() + eat_url)
                if (file.exists()) {
                    return file.absolutePath
                }
            }
        }
        return ""
    }

    fun getSiestaPath(): String {
        zipInfo?.apply {
            if (!TextUtils.isEmpty(siesta_url)) {
                val file = File(ParentFileUtil.getMovesDir() + siesta_url)
                if (file.exists()) {
                    return file.absolutePath
                }
            }
        }
        return ""
    }

    fun getSittingPath(): String {
        zipInfo?.apply {
            if (!TextUtils.isEmpty(sitting_url)) {
                val file = File(ParentFileUtil.getMovesDir() + sitting_url)
                if (file.exists()) {
                    return file.absolutePath
                }
            }
        }
        return ""
    }

    /**
     * The path getters use the new file names immediately, since they read zipInfo on each call.
     */
    fun saveZipInfo(videoZip: VideoZipBean) {
        zipInfo = videoZip
        val zipStr = JsonUtil.toJson(zipInfo)
        PCKeyChainUtils.setKeyData("zip_address", zipStr)
    }

    /**
     * 判断是否需要下载
     *
     * 1.登录
     * 2.宝宝成长提醒或者坐姿提醒开启着
     * 3.zip包下载不完整
     *
     */
    fun zipIsIncomplete(): Boolean {
        // The conditions short-circuit, so the file checks run only when logged in with a reminder
        // turned on.
        return (LoginManager.isLogin()
                && (getIsBabyAlarm() || getIsSittingTip())
                && checkZips())
    }

    /**
     * 检测zip包列表
     * 缺失返回 true
     */
    fun checkZips(): Boolean {
        // True when any one of the four files is absent.
        return TextUtils.isEmpty(getBrushPath()) || TextUtils.isEmpty(getEatPath())
                || TextUtils.isEmpty(getSiestaPath()) || TextUtils.isEmpty(getSittingPath())
    }

    /**
     * With no network a toast is shown and the callback is never called; on mobile data the
     * data-usage prompt comes first, otherwise the download dialog is queued directly.
     */
    fun startDownload(context: Context, downloadInterface: ParentCenterCallback?) {
        if (!NetUtil.isNetActive()) {
            // 当前网络不可用
            ToastUtil.showToastShort("当前网络不可用")
            return
        }
        //使用流量
        if (NetUtil.isUseTraffic()) {
            val dataUsageDialog =
                DataUsageDialog(context, DownloadDialogListener(context, downloadInterface))
            DialogQueueManager.advanceQueue(dataUsageDialog)
        } else {
            DialogQueueManager.advanceQueue(DownloadDialog(context, downloadInterface))
        }
    }

    /**
     * Bridges the data-usage prompt: accepting queues the download dialog, and cancelling calls
     * onConfirm on the callback so the caller still gets a result.
     */
    class DownloadDialogListener(
        private val context: Context,
        private val downloadInterface: ParentCenterCallback?
    ) : ActionListener {

        override fun onAction() {
            DialogQueueManager.advanceQueue(DownloadDialog(context, downloadInterface))
        }

        override fun cancel() {
            downloadInterface?.onConfirm();
        }

    }
}
