/*
 * Holds a copy of an AgreementManager.Builder's settings, taken once in the initializer, so the
 * agreement activities and the WebView helpers read one object. Changing the builder afterwards
 * does not change the bean.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

class AgreementInfoBean(builder: AgreementManager.Builder) {
    /** 默认值为1 */
    var agreementType: Int = 1

    /** 默认值为0 */
    var viewType: Int = 0

    var title: String? = null
    var extraInfo: String? = null

    /** 默认值为0 */
    var orientation: Int = 0

    /** 访问协议界面的请求码 */
    var requestCode: Int = 0

    /** 默认值为true */
    var useWideViewPort: Boolean = true

    var url: String? = null
    var jumpLinkBySystemBrowser: Boolean = false
    var path: String? = null
    var h5Url: String? = null
    var platformId: String? = null
    var permissions: List<String>? = null
    var serviceAgreementBuilder: AgreementManager.Builder? = null

    var confirmStr: String? = null
    var cancelStr: String? = null

    /**
     * This runs after the property initializers above, so builder values replace the declared
     * defaults. extraInfo and permissions are not copied and stay null here; permissions is filled
     * later by AgreementHelper.jumpToAgreementPage.
     */
    init {
        agreementType = builder.agreementType
        viewType = builder.viewType
        title = builder.title
        orientation = builder.orientation
        requestCode = builder.requestCode
        url = builder.url
        h5Url = builder.h5Url
        path = builder.path
        platformId = builder.platformId
        serviceAgreementBuilder = builder.serviceAgreementBuilder
        useWideViewPort = builder.useWideViewPort
        jumpLinkBySystemBrowser = builder.isJumpLinkBySystemBrowser
        confirmStr = builder.confirmStr
        cancelStr = builder.cancelStr
    }
}
