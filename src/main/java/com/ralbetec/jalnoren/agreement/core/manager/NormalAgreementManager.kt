/*
 * Finds, shows and refreshes the privacy (type 1) and user (type 2) agreement HTML pages. A page
 * is resolved from a downloaded copy under the files directory's web folder first, then from the
 * bundled asset. The resolved path is written back into the caller's Builder before
 * AgreementHelper opens the page. updateAgreement fetches the server's protocol list and downloads
 * any agreement whose stored version differs or whose local copy is missing. onAppVersionChanged
 * deletes both downloaded files and their stored version info when the app's version code rises,
 * so the bundled assets are used again.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper
import com.ralbetec.jalnoren.agreement.core.common.ApkUtil
import com.ralbetec.jalnoren.agreement.core.common.FileUtil
import com.ralbetec.jalnoren.agreement.core.common.SpUtil
import com.ralbetec.jalnoren.agreement.core.common.UrlUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager.Builder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 功能：通用协议管理
 */
object NormalAgreementManager : IAgreementManager {

    private const val privacyAgreementFile = "privacy_agreement.html"
    private const val userAgreementFile = "user_agreement.html"
    private const val webDir = "web/"
    /**
     * Type codes as the server list carries them in ProtocolInfoBean.type; they are compared as
     * strings.
     */
    private const val privacyType = "1"
    private const val userType = "2"

    /**
     * Returns the resolved local path or asset URL for type 1 or 2, not the text itself. A null
     * builder is passed, so nothing is written back. An empty string means neither a download nor
     * an asset exists, and any other type also gives an empty string.
     */
    override fun getAgreementText(context: Context, agreementType: Int): String {
        return when(agreementType){
            1 -> resolvePrivacyPath(context, null)
            2 -> resolveUserPath(context, null)
            else -> ""
        }
    }

    /**
     * Returns true only when a page was opened; unknown types and types whose file cannot be found
     * return false without opening anything.
     */
    override fun showAgreement(activity: Activity, builder: Builder): Boolean {
        val agreementInfoBean: AgreementInfoBean? =
            when(builder.agreementType){
                1 -> buildPrivacyAgreement(activity, builder)
                2 -> buildUserAgreement(activity, builder)
                else -> null
            }
        agreementInfoBean?.let {
            AgreementHelper.jumpToAgreementPage(activity, agreementInfoBean)
            return true
        }
        return false
    }

    /**
     * The path is resolved first so builder.path is already set when the bean is built from the
     * builder. A default title is filled only for view type 0 when the caller gave none, and this
     * happens even if the method then returns null.
     */
    private fun buildPrivacyAgreement(context: Context, builder: Builder): AgreementInfoBean? {
        val path = resolvePrivacyPath(context, builder)
        if(builder.viewType == 0 && TextUtils.isEmpty(builder.title)){
            builder.title = "用户隐私政策"
        }
        if(TextUtils.isEmpty(path)){
            return null
        }
        val agreementInfoBean = AgreementInfoBean(builder)

        // When the stored update flag is true, the flag's key is attached as extra info; nothing
        // in this class sets or clears that flag.
        val privacyUpdateKey = "PROTOCOL_UPDATE_PRIVACY"
        val isUpdated: Boolean = SpUtil.getBoolean(privacyUpdateKey, false)
        if(isUpdated){
            agreementInfoBean.setExtraInfo(privacyUpdateKey)
        }
        return agreementInfoBean
    }

    /**
     * Same steps as buildPrivacyAgreement, using the user agreement file, title and
     * PROTOCOL_UPDATE_USER flag.
     */
    private fun buildUserAgreement(context: Context, builder: Builder): AgreementInfoBean? {
        val path = resolveUserPath(context, builder)
        if(builder.viewType == 0 && TextUtils.isEmpty(builder.title)){
            builder.title = "用户服务协议"
        }
        if(TextUtils.isEmpty(path)){
            return null
        }
        val agreementInfoBean = AgreementInfoBean(builder)

        val userUpdateKey = "PROTOCOL_UPDATE_USER"
        val isUpdated: Boolean = SpUtil.getBoolean(userUpdateKey, false)
        if(isUpdated){
            agreementInfoBean.setExtraInfo(userUpdateKey)
        }
        return agreementInfoBean
    }
    private fun resolvePrivacyPath(context: Context, builder: Builder?): String {
        val privacyFile = FileUtil.getFilesDirPath(context) + webDir + privacyAgreementFile
        //优先查看本地是否有文件
        val path: String
        val file = File(privacyFile)
        if (file.exists()) {
            builder?.path = file.path
            path = file.path
            return path
        }
        if (FileUtil.assetExists(context, webDir + privacyAgreementFile)) {
            path = "file:///android_asset/" + webDir + privacyAgreementFile
            builder?.path = path
            return path
        }
        return ""
    }
    /**
     * Mirror of resolvePrivacyPath for the user agreement file.
     */
    private fun resolveUserPath(context: Context, builder: Builder?): String {
        var filesDirPath = FileUtil.getFilesDirPath(context)
        filesDirPath = filesDirPath + webDir + userAgreementFile
        var path: String
        val file = File(filesDirPath)
        if (file.exists()) {
            builder?.path = file.path
            path = file.path
            return path
        } else if (FileUtil.assetExists(context, webDir + userAgreementFile)) {
            path = "file:///android_asset/" + webDir + userAgreementFile
            builder?.path = path
            return path
        }
        return ""
    }


    /**
     * 功能：保存最近一次的版本号
     */
    fun onAppVersionChanged(context: Context) {
        //取出最近一次的版本号
        val lastOpenVersionCode: Long =
            SpUtil.getLong("LAST_OPEN_VERSION_CODE", 0)
        val versionCode: Long = ApkUtil.getVersionCode(context)
        // Only an increase clears the downloads. On first launch the stored code reads 0, so any
        // positive version code counts as an increase and triggers the harmless deletes. After
        // that, a launch at the same version, say 5 against a stored 5, keeps the files, while an
        // upgrade to 6 removes them.
        if (versionCode > lastOpenVersionCode) {
            //当前版本号大于上次版本号时，清空本地协议文件
            deleteAgreementFile(context, 1)
            deleteAgreementFile(context, 2)
        }
        //更新version
        SpUtil.putLong("LAST_OPEN_VERSION_CODE", versionCode)
    }


    /**
     * 功能：从服务器更新协议
     */
    fun updateAgreement(context: Context) {
        if(AgreementHelper.getApiService() == null)return

        val url = UrlUtil.protocolUpdateUrl()
        val observable = AgreementHelper.getApiService()!!.getProtocolUpdate(url)
        // The request runs on the io scheduler, and UpdateAgreementCallback receives the result on
        // the main thread. Nothing happens when AgreementHelper has no API service.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UpdateAgreementCallback(
                    context,
                ),
            )
    }

    /**
     * 功能：读取本地已保存的协议信息，本地协议文件不存在时返回null
     */
    private fun getLocalProtocolInfo(context: Context, spKey: String, fileName: String): ProtocolInfoBean? {
        // Returns null when the downloaded file is missing even if version info is still stored,
        // so a deleted file forces a re-download in checkProtocolUpdates.
        val filePath = FileUtil.getFilesDirPath(context) + webDir + fileName
        if (!File(filePath).exists()) {
            return null
        }
        val json = SpUtil.getString(spKey, "")
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON is logged and treated the same as having no stored info.
            return try {
                Gson().fromJson(json, ProtocolInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * 功能：检查协议版本，本地没有协议或版本不同时下载协议文件
     */
    private fun checkProtocolUpdates(context: Context, list: List<ProtocolInfoBean>) {
        // Only the first entry of each type in the list is considered; later duplicates are
        // skipped via these flags, and entries of other types are ignored.
        var isCheckedPrivacy = false
        var isCheckedUser = false
        for (data in list) {
            if (privacyType == data.type && !isCheckedPrivacy) {
                isCheckedPrivacy = true
                val infoBean: ProtocolInfoBean? =
                    getLocalProtocolInfo(context, "PROTOCOL_INFO_PRIVACY", privacyAgreementFile)
                // Downloads when nothing usable is stored locally or the version strings differ in
                // either direction. For example, local "3" against server "4" downloads, while "4"
                // against "4" does not. TextUtils.equals treats two nulls as equal.
                if (null == infoBean || !TextUtils.equals(infoBean.version, data.version)) {
                    downloadAgreementFile(context, data)
                }
            } else if (userType == data.type && !isCheckedUser) {
                isCheckedUser = true
                val userBean: ProtocolInfoBean? =
                    getLocalProtocolInfo(context, "PROTOCOL_INFO_USER", userAgreementFile)
                if (null == userBean || !TextUtils.equals(userBean.version, data.version)) {
                    downloadAgreementFile(context, data)
                }
            }
        }
    }

    /**
     * 功能：下载协议文件
     */
    private fun downloadAgreementFile(context: Context, data: ProtocolInfoBean) {
        if(AgreementHelper.getApiService() == null)return
        // Fetches data.url on the io scheduler; AgreementDownloadObserver gets the response on the
        // main thread together with this entry.
        val downloadObservable = AgreementHelper.getApiService()!!.downloadFile(data.url)
        downloadObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AgreementDownloadObserver(
                    data,
                    context,
                ),
            )
    }

    /**
     * Clears the stored version info, then deletes the file. Types other than 1 or 2 leave
     * filePath empty and return before touching anything.
     */
    private fun deleteAgreementFile(context: Context, agreementType: Int) {
        var filePath = ""
        var protocolSpKey = ""
        when(agreementType){
            1 -> {
                filePath = FileUtil.getFilesDirPath(context) + webDir + privacyAgreementFile
                protocolSpKey = "PROTOCOL_INFO_PRIVACY"
            }
            2 -> {
                filePath = FileUtil.getFilesDirPath(context) + webDir + userAgreementFile
                protocolSpKey = "PROTOCOL_INFO_USER"
            }
            else -> {}
        }
        if(filePath.isEmpty())return
        if(protocolSpKey.isNotEmpty()){
            SpUtil.remove(protocolSpKey)
        }
        val file = File(filePath)
        // The isFile check keeps a directory at that path from being deleted.
        if (file.isFile && file.exists()) {
            file.delete()
        }
    }

    /**
     * Reads the same update flags that the build methods attach as extra info. Returns false for
     * types other than 1 and 2, and when no flag was stored.
     */
    fun isProtocolUpdated(context: Context, type: Int): Boolean {
        return when (type) {
            1 -> SpUtil
                .getBoolean("PROTOCOL_UPDATE_PRIVACY", false)
            2 -> SpUtil.getBoolean("PROTOCOL_UPDATE_USER", false)
            else -> false
        }
    }

}
