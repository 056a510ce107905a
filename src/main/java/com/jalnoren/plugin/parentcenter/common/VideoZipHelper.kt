/*
 * Decides whether the downloaded video pack is missing on disk and starts its download. The pack
 * metadata holds a relative file name for each of four videos. It is read once from key-value
 * storage under "zip_address" when the object is first used, and setZipBean replaces it both in
 * memory and in storage. Each path getter resolves one name under FileUtils.getMovesPath() and
 * returns a path only if the file exists. isZIP combines login state, the alarm and sitting-tip
 * switches and those paths, and downloadZip queues the needed dialogs through FifoDialogManager.
 */
package com.jalnoren.plugin.parentcenter.common

import android.content.Context
import android.text.TextUtils
import com.jalnoren.plugin.account.common.JsonHelper
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.plugin.parentcenter.bean.VideoZipBean
import com.jalnoren.plugin.parentcenter.dialog.DownloadDialog
import com.jalnoren.plugin.parentcenter.dialog.PCNetTipDialog
import com.jalnoren.plugin.parentcenter.interfaces.DownloadInterface
import com.jalnoren.plugin.parentcenter.interfaces.NetTipInterface
import com.jalnoren.plugin.parentcenter.manager.FifoDialogManager
import com.jalnoren.plugin.parentcenter.util.FileUtils
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.ToastUtil
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * 描述：口播视频包的下载和概念、数据记录
 */
object VideoZipHelper {

    private var zipBean: VideoZipBean? = null

    /**
     * Runs on first access to the object. If nothing is stored, zipBean stays null and every path
     * getter returns "".
     */
    init {
        val datas = PCKeyChainUtils.getValues("zip_address")
        if (!TextUtils.isEmpty(datas)) {
            zipBean = JsonHelper.fromJsonTyped<VideoZipBean>(datas, object : TypeToken<VideoZipBean>() {}.type)
        }
    }

    /**
     * 是否缺少本地文件
     * 1.登录状态下，'宝宝闹钟'或者'坐姿提醒'处于开启状态
     * 2.刷牙、进食、哄睡、坐姿视频的路径，有任意一个为空
     */
    fun isZIP(): Boolean {
        // True only when logged in, at least one of the two switches is on, and any of the four
        // files is missing. For example, logged in with the alarm set to "1" and no sitting file
        // gives true.
        return if (LoginManager.isLogin()) {
            if (isOpenBabyAlarm() || isOpenSittingTip()) {
                isZIPNotFile()
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * With no network, only a toast is shown and the listener is not called. When
     * NetUtil.isUseTraffic() is true, a confirmation dialog comes first: confirming queues the
     * DownloadDialog, and cancelling calls onDownloadSuccess so the caller continues. Otherwise
     * the DownloadDialog is queued directly.
     */
    fun downloadZip(context: Context, listener: DownloadInterface?) {
        if (NetUtil.isNetActive()) {
            if (NetUtil.isUseTraffic()) {
                val pDialog = PCNetTipDialog(context, object : NetTipInterface {
                    override fun onConfirm() {
                        FifoDialogManager.showDialogWithDefaults(DownloadDialog(context, listener))
                    }

                    override fun cancel() {
                        listener?.onDownloadSuccess()
                    }
                })
                FifoDialogManager.showDialogWithDefaults(pDialog)
            } else {
                FifoDialogManager.showDialogWithDefaults(DownloadDialog(context, listener))
            }
        } else {
            ToastUtil.showToastShort("当前网络不可用")
        }
    }

    /**
     * 是否开启了闹钟
     */
    fun isOpenBabyAlarm(): Boolean {
        // The switch counts as on only when the stored value is exactly "1". A missing value
        // defaults to "0".
        return "1" == PCKeyChainUtils.getValues("PC_BabyAlarm", "0")
    }

    /**
     * 是否有zip文件缺失
     */
    fun isZIPNotFile(): Boolean {
        // Stops at the first empty path. A path is empty when the bean lacks that name or the file
        // is absent on disk.
        return TextUtils.isEmpty(getBrushFilePath()) ||
                TextUtils.isEmpty(getEatFilePath()) ||
                TextUtils.isEmpty(getSiestaFilePath()) ||
                TextUtils.isEmpty(getSittingFilePath())
    }

    /**
     * 是否开启了坐姿提醒
     */
    fun isOpenSittingTip(): Boolean {
        return "1" == PCKeyChainUtils.getValues("PC_SittingTip", "0")
    }

    /**
     * 设置zip包信息
     */
    fun setZipBean(videoZipBean: VideoZipBean) {
        // Memory is updated before storage. The stored JSON is what the init block reads on the
        // next start.
        zipBean = videoZipBean
        //保存zip信息
        PCKeyChainUtils.setKeyData("zip_address", JsonHelper.toJson(videoZipBean))
    }

    /**
     * 刷牙文件的路径
     */
    fun getBrushFilePath(): String {
        var filePath = ""
        if (zipBean != null &&
            zipBean?.brush_url?.isNotEmpty() == true
        ) {
            // The relative name is appended directly to getMovesPath() with no separator added.
            val file = File(FileUtils.getMovesPath() + zipBean?.brush_url)
            if (file.exists()) {
                filePath = file.absolutePath
            }
        }
        return filePath
    }

    /**
     * 进食文件路径
     */
    fun getEatFilePath(): String {
        var filePath = ""
        // Uses the same rule as the brush path: "" unless a name is set and the file exists.
        if (zipBean != null && zipBean?.eat_url?.isNotEmpty() == true) {
            val file = File(FileUtils.getMovesPath() + zipBean?.eat_url)
            if (file.exists()) {
                filePath = file.absolutePath
            }
        }
        return filePath
    }

    /**
     * 哄睡文件路径
     */
    fun getSiestaFilePath(): String {
        var filePath = ""
        if (zipBean != null && zipBean?.siesta_url?.isNotEmpty() == true) {
            val file = File(FileUtils.getMovesPath() + zipBean?.siesta_url)
            if (file.exists()) {
                filePath = file.absolutePath
            }
        }
        return filePath
    }

    /**
     * 坐姿视频文件路径
     */
    fun getSittingFilePath(): String {
        var filePath = ""
        if (zipBean != null && zipBean?.sitting_url?.isNotEmpty() == true) {
            val file = File(FileUtils.getMovesPath() + zipBean?.sitting_url)
            if (file.exists()) {
                filePath = file.absolutePath
            }
        }
        return filePath
    }
}
