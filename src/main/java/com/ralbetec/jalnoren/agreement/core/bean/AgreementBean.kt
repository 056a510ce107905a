/*
 * Holds the settings for one agreement screen, copied from an AgreementManager.Builder at
 * construction and changeable later through plain setters. The two init blocks run in source
 * order: the first copies display fields from the builder, and the second reads the orientation
 * set by the first to fill the public fields from AgreementSettings, BBAppHelper and BBHelper, and
 * also takes cache from the builder. Nothing recomputes the public fields afterwards, so each
 * setter changes only the value it writes.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import android.content.res.Configuration

import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

class AgreementBean(
    builder: AgreementManager.Builder
) {
    private var title: String? = null
    /**
     * Not copied from the builder; stays null unless setSubtitle is called.
     */
    private var subtitle: String? = null
    private var url: String? = null
    private var path: String? = null
    private var agreementType = 1
    private var requestCode = 0
    private var cancelStr: String? = null
    private var confirmStr: String? = null
    /**
     * Not filled from the builder; stays null until setPermissions is called, which
     * AgreementHelper2 does for view type 3.
     */
    private var permissions: Array<out String?>? = null
    private var useWideViewPort = true
    private var cache: Boolean = false
    private var jumpLinkBySystemBrowser: Boolean = false
    private var orientation: Int = 0

    private var viewType: Int = 0

    private var titleColor:Int = 0

    private var titleBarColor: Int = 0

    init {
        agreementType = builder.getAgreementType()
        viewType = builder.getViewType()
        title = builder.getTitle()
        orientation = builder.getOrientation()
        requestCode = builder.getRequestCode()
        url = builder.getUrl()
        path = builder.getPath()
        useWideViewPort = builder.getUseWideViewPort()
        jumpLinkBySystemBrowser = builder.isJumpLinkBySystemBrowser()
        confirmStr = builder.getConfirmStr()
        cancelStr = builder.getCancelStr()
        // If either color getter throws, the error is printed and construction goes on; a throw
        // from getTitleBarColor leaves titleColor set and titleBarColor at 0.
        try {
            titleColor = builder.getTitleColor()
            titleBarColor = builder.getTitleBarColor()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    var channel: String
    var packageName: String
    var userUrl: String
    var privacyUrl: String

    var appKey: String


    /**
     * Both start at 0 and are overwritten in the second init block from the phone size, in an
     * order chosen by orientation.
     */
    var positiveStyle = 0
    var negativeStyle = 0
    var dialogTitle: String
    var contentTextValue: String
    var flagValue: String

    init {
        appKey = AgreementSettings.appName
        channel = BBAppHelper.getChannel()
        packageName = BBHelper.getPackageName()
        userUrl = AgreementSettings.getCertType()
        privacyUrl = AgreementSettings.getCompanySign()
        // Relies on orientation already being copied by the first init block. Example: if
        // getPhoneWidth is 1080 and getPhoneHeight is 2340, landscape gives positiveStyle 1080 and
        // negativeStyle 2340, and any other orientation gives 2340 and 1080.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            positiveStyle = AgreementSettings.getPhoneWidth()
            negativeStyle = AgreementSettings.getPhoneHeight()
        } else {
            positiveStyle = AgreementSettings.getPhoneHeight()
            negativeStyle = AgreementSettings.getPhoneWidth()
        }
        dialogTitle = AgreementSettings.getPlugins()
        // A null case number becomes an empty string, so contentTextValue is never null; flagValue
        // always starts as "0".
        contentTextValue = AgreementSettings.getCaseNumber() ?: ""
        flagValue = "0"
        // cache is taken from the builder here rather than in the first block; a later setCache
        // overrides it.
        cache = builder.getIsCache()
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? {
        return this.title
    }

    /**
     * Changing orientation afterwards does not swap positiveStyle and negativeStyle again; they
     * keep the values chosen at construction.
     */
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun getOrientation(): Int {
        return this.orientation
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun getRequestCode(): Int {
        return this.requestCode
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? {
        return this.url
    }

    fun setPath(path: String?) {
        this.path = path
    }

    fun getPath(): String? {
        return this.path
    }

    fun setAgreementType(agreementType: Int) {
        this.agreementType = agreementType
    }

    fun getAgreementType(): Int {
        return this.agreementType
    }

    fun setUseWideViewPort(useWideViewPort: Boolean) {
        this.useWideViewPort = useWideViewPort
    }

    fun isUseWideViewPort(): Boolean {
        return this.useWideViewPort
    }

    fun setJumpLinkBySystemBrowser(jumpLinkBySystemBrowser: Boolean) {
        this.jumpLinkBySystemBrowser = jumpLinkBySystemBrowser
    }

    fun isJumpLinkBySystemBrowser(): Boolean {
        return this.jumpLinkBySystemBrowser
    }

    fun setCancelStr(cancelStr: String?) {
        this.cancelStr = cancelStr
    }

    fun getCancelStr(): String? {
        return this.cancelStr
    }

    fun setConfirmStr(confirmStr: String?) {
        this.confirmStr = confirmStr
    }

    fun getConfirmStr(): String? {
        return this.confirmStr
    }

    fun setPermissions(permissions: Array<out String?>?) {
        this.permissions = permissions
    }

    fun getPermissions(): Array<out String?>? {
        return this.permissions
    }

    fun setCache(cache: Boolean) {
        this.cache = cache
    }

    fun isCache(): Boolean {
        return this.cache
    }

    fun getViewType(): Int {
        return this.viewType
    }

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun getSubtitle(): String? {
        return this.subtitle
    }

    fun setTitleColor(titleColor: Int) {
        this.titleColor = titleColor
    }

    fun getTitleColor(): Int {
        return this.titleColor
    }

    fun setTitleBarColor(titleBarColor: Int) {
        this.titleBarColor = titleBarColor
    }

    fun getTitleBarColor(): Int {
        return this.titleBarColor
    }
}
