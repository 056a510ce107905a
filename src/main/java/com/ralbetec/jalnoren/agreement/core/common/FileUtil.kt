/*
 * Provides file and asset helpers for the agreement pages. They read whole text files from the
 * file system or from APK assets as UTF-8, check whether files and assets exist, write bytes, and
 * replace {$name$} placeholders in agreement HTML with GlobalConfig and bean values. Read failures
 * are caught and printed rather than thrown. The asset reader returns null and the file reader
 * returns an empty string, and AgreementHelper.loadAgreementContent treats both as nothing to
 * show.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils

import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    const val ASSET_PREFIX = "file:///android_asset/"

    fun getFilesDirPath(context: Context): String {
        return "${context.filesDir.path}/"
    }

    /**
     * Returns "" for null or empty input. Width and height come from GlobalConfig, which falls
     * back to 1920 and 1080 without a config. For a landscape bean they are swapped: phoneInfo
     * 1080x2340 gives width 2340 and height 1080. is_modal is "1" only for viewType 1. Every
     * occurrence of each placeholder is replaced, and placeholders not listed stay as written.
     */
    fun fillTemplate(html: String?, infoBean: AgreementInfoBean): String {
        var html = html
        if (TextUtils.isEmpty(html)) {
            return ""
        }
        var phoneWidth = GlobalConfig.getPhoneWidth()
        var phoneHeight = GlobalConfig.getPhoneHeight()
        // 横屏时宽高互换
        if (infoBean.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            phoneWidth = phoneHeight
            phoneHeight = GlobalConfig.getPhoneWidth()
        }
        //填充内容
        html = html!!.replace("{\$app_name\$}", GlobalConfig.appName)
            .replace("{\$sign\$}", GlobalConfig.getChannel())
            .replace("{\$app_plugin\$}", GlobalConfig.getAppPlugins())
            .replace("{\$app_id\$}", GlobalConfig.packageName)
            .replace("{\$cert_type\$}", GlobalConfig.getCertType())
            .replace("{\$width\$}", phoneWidth.toString())
            .replace("{\$height\$}", phoneHeight.toString())
            .replace("{\$company_sign\$}", GlobalConfig.getCompanySign())
            .replace("{\$is_modal\$}", if (infoBean.viewType == 1) "1" else "0")
        return html
    }

    /**
     * Creates any missing parent directories and the file, then overwrites its whole content. An
     * IOException is printed and not rethrown.
     */
    fun writeFile(path: String, data: ByteArray) {
        try {
            val targetFile = File(path)
            if (!targetFile.exists()) {
                val targetDir = targetFile.parentFile
                if (targetDir != null && !targetDir.exists()) {
                    targetDir.mkdirs()
                }
                targetFile.createNewFile()
            }
            val fos = FileOutputStream(targetFile)
            fos.use { it.write(data) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the asset and closes it at once. Any exception, including a missing asset, gives
     * false.
     */
    fun assetExists(context: Context, filename: String): Boolean {
        val assets = context.assets
        try {
            val inputStream = assets.open(filename)
            inputStream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * An empty path returns false without touching the file system.
     */
    fun fileExists(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val targetFile = File(path)
        return targetFile.exists()
    }

    /**
     * An empty path gives null. Otherwise the asset is read into a buffer sized by available() and
     * decoded as UTF-8; an IOException gives null.
     */
    fun readAssetText(context: Context, path: String): String? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        try {
            val streamInput = context.assets.open(path)
            var buffer = ByteArray(streamInput.available())
            streamInput.read(buffer)
            streamInput.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Any exception, such as a missing file, returns "". loadAgreementContent treats that the same
     * as an empty file.
     */
    fun readFileText(path: String): String {
        try {
            val f = File(path)
            val streamInput = FileInputStream(f)
            val buffer = ByteArray(streamInput.available())
            streamInput.read(buffer)
            streamInput.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
