/*
 * Reads and writes agreement page text, both copies in the app's files directory and bundled
 * assets, and builds the two outputs the loader hands on. One is the page text with its {$...$}
 * tokens replaced by values from an AgreementBean; the other is a query URL built from
 * AgreementSettings and the app helpers. Both append a case number only when AgreementSettings
 * returns a non-empty one. The file helpers print and swallow I/O errors, so callers see a failure
 * only as an empty or null result or a missing file.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.res.AssetManager
import android.content.res.Configuration
import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object AgreementFiles {
    const val ASSET_URL_PREFIX = "file:///android_asset/"
    const val WEB_DIR = "web/"

    /**
     * Returns an empty string for null or empty input; otherwise every occurrence of each token is
     * replaced, in the order shown, with the listed bean field or app value.
     */
    fun fillPlaceholders(input: String?, info: AgreementBean): String {
        if (TextUtils.isEmpty(input)) return ""
        var replacedString = input!!
            .replace("{\$app_name\$}", info.appKey.toString())
            .replace("{\$sign\$}", info.channel)
            .replace("{\$app_sdk\$}", info.dialogTitle.toString())
            .replace("{\$app_plugin\$}", info.dialogTitle.toString())
            .replace("{\$permissions\$}", info.contentTextValue.toString())
            .replace("{\$app_id\$}", info.packageName)
            .replace("{\$cert_type\$}", info.userUrl.toString())
            .replace("{\$company_sign\$}", info.getOrientation().toString())
            .replace("{\$width\$}", info.negativeStyle.toString())
            .replace("{\$height\$}", info.positiveStyle.toString())
            .replace("{\$is_modal\$}", info.flagValue.toString())
            .replace("{\$app_version\$}", BBAppHelper.getVersionCode().toString())

        val caseNumber = AgreementSettings.getCaseNumber()
        // With no case number the {$case_number$} token stays in the text unchanged.
        if (!caseNumber.isNullOrEmpty()) {
            replacedString = replacedString.replace("{\$case_number\$}", caseNumber.toString())
        }
        return replacedString
    }

    /**
     * Returns the files directory with a trailing slash, or an empty string when no application
     * context is set, in which case paths built on it are relative.
     */
    fun getFilesDirPath(): String {
        val context = BBHelper.getAppContext() ?: return ""
        return context.filesDir.path + "/"
    }

    /**
     * Creates missing parent directories and the file, then replaces any existing content, since
     * FileOutputStream opens without append; an IOException is printed and dropped.
     */
    fun writeFile(path: String, content: ByteArray) {
        try {
            val file = File(path)
            if (!file.exists()) {
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                file.createNewFile()
            }
            val outputStream = FileOutputStream(file)
            outputStream.use { it.write(content) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the whole file as UTF-8 in one read sized by available(); any exception, such as a
     * missing file, is printed and gives an empty string.
     */
    fun readFile(filePath: String): String {
        try {
            val file = File(filePath)
            val inputStream = FileInputStream(file)
            inputStream.use {
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                return String(buffer, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun fileExists(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        return File(filePath).exists()
    }

    /**
     * Checks for a bundled asset by opening it and closing it at once; false when no context is
     * set or the open fails.
     */
    fun assetExists(filename: String): Boolean {
        val context = BBHelper.getAppContext() ?: return false
        val assetManager: AssetManager = context.assets
        try {
            assetManager.open(filename).close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns null for no context, an empty path or an IOException; otherwise the asset's text
     * decoded as UTF-8.
     */
    fun readAssetFile(path: String): String? {
        val context = BBHelper.getAppContext() ?: return null
        if (TextUtils.isEmpty(path)) {
            return null
        }
        try {
            val inputStream = context.assets.open(path)
            inputStream.use {
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                return String(buffer, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * An empty base URL is returned as is, with no query added.
     */
    fun buildUrl(baseUrl: String, info: AgreementBean): String {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl
        }

        // A value of 2 swaps the reported width and height
        val swapDimensions = info.getOrientation() == Configuration.ORIENTATION_LANDSCAPE
        // Example: with the default settings of width 1920 and height 1080, a landscape bean
        // reports width=1080 and height=1920.
        val width = if (swapDimensions) AgreementSettings.getPhoneHeight() else AgreementSettings.getPhoneWidth()
        val height = if (swapDimensions) AgreementSettings.getPhoneWidth() else AgreementSettings.getPhoneHeight()

        var url = baseUrl
        url += "?appName=" + AgreementSettings.appName
        url += "&channel=" + BBAppHelper.getChannel()
        url += "&appId=" + BBHelper.getPackageName()
        url += "&company=" + AgreementSettings.getCertType()
        url += "&sign=" + AgreementSettings.getCompanySign()
        url += "&appSdk=" + AgreementSettings.getPlugins()
        url += "&appPlugin=" + AgreementSettings.getPlugins()
        url += "&permissions=" + AgreementSettings.permissions
        url += "&width=$width"
        url += "&height=$height"
        // isModal is always 0 here, whatever the bean's flag value is.
        url += "&isModal=0"
        url += "&appVersion=" + BBAppHelper.getVersionCode()

        val caseNumber = AgreementSettings.getCaseNumber()
        if (!caseNumber.isNullOrEmpty()) {
            url += "&caseNumber=$caseNumber"
        }
        return url
    }
}
