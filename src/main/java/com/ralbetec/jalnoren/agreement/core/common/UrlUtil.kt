/*
 * Builds the two agreement endpoints. The agreement content URL comes from an API host and the
 * protocol-update URL from an app host, each switching between beta and production hosts on
 * GlobalConfig.isDebugApp.
 */
package com.ralbetec.jalnoren.agreement.core.common

/**
 * 功能：协议相关的url封装
 */
object UrlUtil {

    private fun apiBaseUrl(): String =
        if (GlobalConfig.isDebugApp) "https://api-beta.service.example/"
        else "https://api.service.example/"

    /**
     * The app host also depends on the group type: 0 selects one host family and any other value
     * selects the other.
     */
    private fun appBaseUrl(): String =
        if (GlobalConfig.getGroupType() == 0) {
            if (GlobalConfig.isDebugApp) "https://app-beta.portal.example/"
            else "https://app.portal.example/"
        } else {
            if (GlobalConfig.isDebugApp) "https://app-beta.platform.example/"
            else "https://app.platform.example/"
        }

    /**
     * 功能：获取协议内容的地址
     */
    fun agreementUrl(): String = apiBaseUrl() + "agreement"

    /**
     * 功能：获取协议更新信息的地址
     */
    fun protocolUpdateUrl(): String = appBaseUrl() + "v4/get_protocol_update"
}
