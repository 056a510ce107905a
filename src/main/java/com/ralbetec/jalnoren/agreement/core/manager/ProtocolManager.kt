/*
 * Keeps a privacy agreement (type 1) and a user agreement (type 2) in step with the server, and
 * opens them. fetchProtocolUpdate asks the server for the current list, and ProtocolUpdateObserver
 * passes it to dispatchProtocols. dispatchProtocols compares each type's id with the JSON saved by
 * ProtocolDownloadObserver and starts a download only when they differ. Each type owns one cached
 * file under web/ and two preference keys: PROTOCOL_INFO_* holds the saved protocol JSON and
 * PROTOCOL_UPDATE_* marks that a newer page was stored. checkVersionUpdate wipes both types when
 * the app version code rises, and showAgreement builds the page config and opens it.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementFiles
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.agreement.core.common.AgreementSp
import com.ralbetec.jalnoren.agreement.core.common.AppVersionHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object ProtocolManager {
    private const val TYPE_USER = "2"
    private const val TYPE_PRIVACY = "1"

    /**
     * Returns null unless the cached page file exists and the stored JSON is present and parses,
     * so a deleted file forces a fresh download even while the preference still holds an id.
     */
    private fun readSavedInfo(key: String, fileName: String): ProtocolInfoBean? {
        val file = File(AgreementFiles.getFilesDirPath() + "web/" + fileName)
        if (!file.exists()) return null
        val json = AgreementSp.getString(key, "")
        if (TextUtils.isEmpty(json)) return null
        return try {
            Gson().fromJson(json, ProtocolInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun downloadProtocol(protocol: ProtocolInfoBean) {
        // When the API helper returns null, nothing is requested and the saved state is unchanged,
        // so a later dispatch tries again.
        val api = AgreementHelper2.getSslApi() ?: return
        // The request runs on the io scheduler and is delivered on the main thread, where
        // ProtocolDownloadObserver writes the file and preferences.
        api.getProtocol(protocol.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProtocolDownloadObserver(protocol))
    }

    /**
     * Only the first entry of each type ("1" privacy, "2" user) is used; later duplicates are
     * skipped. A download starts when nothing is saved or the saved id differs from the
     * server's.
     */
    internal fun dispatchProtocols(protocols: List<ProtocolInfoBean>) {
        var hasPrivacy = false
        var hasUser = false
        // Example: for types ["1", "1", "2"] the second "1" is ignored by its flag and the "2" is
        // still handled.
        for (protocol in protocols) {
            if (TextUtils.equals(TYPE_PRIVACY, protocol.type) && !hasPrivacy) {
                hasPrivacy = true
                val savedPrivacy = readSavedInfo("PROTOCOL_INFO_PRIVACY", "privacy_agreement.html")
                // A null saved info (no file, no JSON or unparsable JSON) or a differing id, e.g.
                // saved "a" against server "b", starts the download; equal ids skip it.
                if (savedPrivacy == null || !TextUtils.equals(savedPrivacy.id, protocol.id)) {
                    downloadProtocol(protocol)
                }
            } else if (TextUtils.equals(TYPE_USER, protocol.type) && !hasUser) {
                hasUser = true
                val savedUser = readSavedInfo("PROTOCOL_INFO_USER", "user_agreement.html")
                if (savedUser == null || !TextUtils.equals(savedUser.id, protocol.id)) {
                    downloadProtocol(protocol)
                }
            }
        }
    }

    /**
     * Removes both preference keys and the cached file for one type; any type other than 1 or 2
     * leaves filePath null and returns without touching anything.
     */
    private fun clearProtocol(type: Int) {
        var filePath: String? = null
        var infoKey: String? = null
        var updateKey: String? = null
        when (type) {
            1 -> {
                filePath = AgreementFiles.getFilesDirPath() + "web/privacy_agreement.html"
                infoKey = "PROTOCOL_INFO_PRIVACY"
                updateKey = "PROTOCOL_UPDATE_PRIVACY"
            }
            2 -> {
                filePath = AgreementFiles.getFilesDirPath() + "web/user_agreement.html"
                infoKey = "PROTOCOL_INFO_USER"
                updateKey = "PROTOCOL_UPDATE_USER"
            }
        }
        if (filePath == null) return
        if (infoKey != null) AgreementSp.remove(infoKey)
        if (updateKey != null) AgreementSp.remove(updateKey)
        val file = File(filePath)
        if (file.isFile && file.exists()) file.delete()
    }

    private fun buildPrivacyConfig(builder: AgreementManager.Builder): AgreementBean {
        // A default title is filled in only for view type 0 when the caller set none; a title set
        // by the caller is kept.
        if (builder.getViewType() == 0 && TextUtils.isEmpty(builder.getTitle())) {
            builder.setTitle("用户隐私政策")
        }
        // The bundled asset path is set on the builder before AgreementBean is built from it; the
        // configured privacy URL, when non-null, is then set on the config.
        builder.setPath("file:///android_asset/web/privacy_agreement.html")
        val config = AgreementBean(builder)
        AgreementSettings.privacyPolicyUrl?.let { url ->
            config.setUrl(AgreementFiles.buildUrl(url, config))
        }
        config.setCache(true)
        // The flag written after a download is passed on as the subtitle; reading it here does not
        // clear it.
        if (AgreementSp.getBoolean("PROTOCOL_UPDATE_PRIVACY", false)) {
            config.setSubtitle("PROTOCOL_UPDATE_PRIVACY")
        }
        return config
    }

    private fun getPrivacyFilePath(): String {
        val cachePath = AgreementFiles.getFilesDirPath() + "web/privacy_agreement.html"
        val cachedFile = File(cachePath)
        if (cachedFile.exists()) return cachedFile.path
        if (AgreementFiles.assetExists("web/privacy_agreement.html")) {
            return "file:///android_asset/web/privacy_agreement.html"
        }
        return ""
    }

    private fun buildUserConfig(builder: AgreementManager.Builder): AgreementBean {
        if (builder.getViewType() == 0 && TextUtils.isEmpty(builder.getTitle())) {
            builder.setTitle("用户服务协议")
        }
        builder.setPath("file:///android_asset/web/user_agreement.html")
        val config = AgreementBean(builder)
        AgreementSettings.userServiceUrl?.let { url ->
            config.setUrl(AgreementFiles.buildUrl(url, config))
        }
        config.setCache(true)
        if (AgreementSp.getBoolean("PROTOCOL_UPDATE_USER", false)) {
            config.setSubtitle("PROTOCOL_UPDATE_USER")
        }
        return config
    }

    /**
     * Same lookup order as getPrivacyFilePath, for the user agreement file.
     */
    private fun getUserFilePath(): String {
        val cachePath = AgreementFiles.getFilesDirPath() + "web/user_agreement.html"
        val cachedFile = File(cachePath)
        if (cachedFile.exists()) return cachedFile.path
        if (AgreementFiles.assetExists("web/user_agreement.html")) {
            return "file:///android_asset/web/user_agreement.html"
        }
        return ""
    }

    // Public API
    fun getFilePath(type: Int): String {
        return when (type) {
            1 -> getPrivacyFilePath()
            2 -> getUserFilePath()
            else -> ""
        }
    }

    fun showAgreement(activity: Activity, builder: AgreementManager.Builder): Boolean {
        // Any agreement type other than 1 or 2 yields null, so the method returns false without
        // opening a page.
        val config: AgreementBean? = when (builder.getAgreementType()) {
            1 -> buildPrivacyConfig(builder)
            2 -> buildUserConfig(builder)
            else -> null
        }
        if (config == null) return false
        AgreementHelper2.openAgreementPage(activity, config)
        return true
    }

    fun checkVersionUpdate() {
        // A missing saved version reads as 0, so any positive version code on first run clears
        // both types; e.g. saved 12 and current 13 clears, current 12 does not.
        val savedVersion = AgreementSp.getLong("LAST_OPEN_VERSION_CODE", 0L)
        val currentVersion = AppVersionHelper.getVersionCode()
        if (currentVersion > savedVersion) {
            clearProtocol(1)
            clearProtocol(2)
        }
        // The current version is stored on every call, so the clear happens once for each version
        // increase.
        AgreementSp.putLong("LAST_OPEN_VERSION_CODE", currentVersion)
    }

    fun hasUpdate(type: Int): Boolean {
        // Unknown types return false without reading preferences.
        val key = when (type) {
            1 -> "PROTOCOL_UPDATE_PRIVACY"
            2 -> "PROTOCOL_UPDATE_USER"
            else -> return false
        }
        return AgreementSp.getBoolean(key, false)
    }

    fun fetchProtocolUpdate() {
        val api = AgreementHelper2.getApi() ?: return
        val key = AgreementSettings.pendingUrl + "/v4/get_protocol_update"
        // There is no observeOn here, so ProtocolUpdateObserver and the dispatch it triggers run
        // on the io thread; each download then switches to the main thread on its own.
        api.getProtocolUpdate(key)
            .subscribeOn(Schedulers.io())
            .subscribe(ProtocolUpdateObserver())
    }
}
