/*
 * Routes agreement display and prepares the agreement WebView. showAgreement2 first settles the
 * builder's orientation. For agreementType 0 it opens an in-app activity chosen by viewType; for
 * any other type it hands the builder to a manager picked on each call from GlobalConfig's group
 * type. The WebView helpers configure the view, then load either a remote URL or a local or asset
 * HTML template filled by FileUtil. init must run first, because the group type, app context and
 * template values all come from GlobalConfig, which init fills.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.webkit.WebView
import android.widget.TextView

import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementFirstConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleVipActivity
import com.ralbetec.jalnoren.agreement.core.api.ApiService
import com.ralbetec.jalnoren.agreement.core.bean.AgreementInfoBean
import com.ralbetec.jalnoren.agreement.core.manager.IAgreementManager
import com.ralbetec.jalnoren.agreement.core.manager.NormalAgreementManager
import com.ralbetec.jalnoren.agreement.core.manager.OtherAgreementManager
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.bbnetwork.NetworkManager

import retrofit2.Retrofit

object AgreementHelper {
    /**
     * Changes the caller's builder before any bean is copied from it. viewType 2 forces portrait.
     * Otherwise, only an undefined orientation is resolved from the activity's current
     * configuration: landscape stays landscape and any other value becomes portrait. An
     * orientation already set is left as it is.
     */
    private fun adjustOrientation(activity: Activity, builder: AgreementManager.Builder) {
        if (builder.viewType == 2) {
            //vip界面固定为竖向
            builder.setScreenPortrait()
        } else if (builder.orientation == Configuration.ORIENTATION_UNDEFINED) {
            //否则跟随屏幕
            val orientation = activity.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                builder.setScreenLandscape()
            } else {
                builder.setScreenPortrait()
            }
        }
    }


    /**
     * This is recomputed on every access, so the choice follows the current config. The group type
     * falls back to 1 when there is no config, which selects NormalAgreementManager.
     */
    private val agreementManager: IAgreementManager
        get() = if (GlobalConfig.getGroupType() != 1) {
            OtherAgreementManager
        } else {
            NormalAgreementManager
        }


    fun getAgreementText(context: Context, type: Int): String {
        return agreementManager.getAgreementText(context, type)
    }


    /**
     * 新的的显示协议的方法（展示之前会根据viewType和orientation进行界面定制）
     */
    fun showAgreement2(activity: Activity, builder: AgreementManager.Builder): Boolean {
        // This must run before AgreementInfoBean(builder) so the bean copies the adjusted
        // orientation.
        adjustOrientation(activity, builder)
        var showed = true
        // Type 0 opens a page and always reports true. Any other type returns whatever the
        // manager's showAgreement returns.
        if (builder.agreementType == 0) {
            jumpToAgreementPage(activity, AgreementInfoBean(builder))
        } else {
            showed = showAgreementDialog(activity, builder)
        }
        return showed
    }

    /**
     * 显示协议对话框或者跳转到协议界面
     */
    private fun showAgreementDialog(activity: Activity, builder: AgreementManager.Builder): Boolean {
        return agreementManager.showAgreement(activity, builder)
    }

    fun jumpToAgreementPage(activity: Activity, bean: AgreementInfoBean) {
        when (bean.viewType) {
            0 -> {
                AgreementTitleActivity.start(activity, bean)
            }

            2 -> {
                AgreementTitleVipActivity.start(activity, bean)
            }

            // viewType 3 asks PermissionUtil for the permissions to request. If there are none, or
            // the list is null (for example when there is no app context), RESULT_OK is set on the
            // calling activity and no screen is started.
            3 -> {
                var permissions = PermissionUtil.getPermissionsToRequest()
                if (permissions == null || permissions.isEmpty()) {
                    activity.setResult(Activity.RESULT_OK)
                } else {
                    bean.permissions = permissions
                    AgreementFirstConfirmationActivity.start(activity, bean)
                }
            }

            else -> {
                // viewType 1 and any unrecognised value fall through to the confirmation activity.
                AgreementConfirmationActivity.start(activity, bean)
            }
        }
    }

    fun initNormalManager(context: Context) {
        NormalAgreementManager.updateAgreement(context)
    }

    /**
     * GlobalConfig is set first, so the context and config are in place before
     * NormalAgreementManager.onAppVersionChanged runs.
     */
    fun init(context: Context, config: AgreementConfig) {
        GlobalConfig.init(context, config)
        NormalAgreementManager.onAppVersionChanged(context)
    }

    /**
     * This always answers from NormalAgreementManager, whatever the group type, unlike
     * getAgreementText and showAgreement2.
     */
    fun isAgreed(context: Context, agreementType: Int): Boolean {
        return NormalAgreementManager.isProtocolUpdated(context, agreementType)
    }

    fun initWebView(webView: WebView, loadingView: TextView?, info: AgreementInfoBean) {
        val settings = webView.settings
        //设置支持缩放
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        //设置宽视角，否则缩小后不能显示全部
        settings.useWideViewPort = info.useWideViewPort
        //自适应屏幕
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = true
        settings.domStorageEnabled = true
        // 禁止 file 协议的 JavaScript 访问敏感数据
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        //固定字体 禁止系统设置字体放大倍率 影响页面样式
        settings.textZoom = 100

        // JavaScript is enabled above, so these named interfaces are removed from the WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        webView.webChromeClient = AgreementWebChromeClient(loadingView, info)
        // When links should open in the system browser, no WebViewClient is installed. The WebView
        // then uses the system's default handling for navigation instead of loading links itself.
        if (!info.jumpLinkBySystemBrowser) {
            webView.webViewClient = AgreementWebViewClient()
        }
    }

    fun loadAgreementContent(webView: WebView, infoBean: AgreementInfoBean): Boolean {
        if (!TextUtils.isEmpty(infoBean.url)) {
            //如果有url，直接加载url
            webView.loadUrl(infoBean.url!!)
        } else if (!TextUtils.isEmpty(infoBean.path)) {
            //如果没有url，则读取本地文件
            var path = infoBean.path!!
            val html =
                if (path.startsWith(FileUtil.ASSET_PREFIX)) {
                    GlobalConfig.appContext?.let {
                        val fileNameInAssets = path.replace(FileUtil.ASSET_PREFIX, "")
                        FileUtil.readAssetText(it, fileNameInAssets)
                    }
                } else {
                    FileUtil.readFileText(path)
                }
            if (html.isNullOrEmpty().not()) {
                webView.loadDataWithBaseURL(null, FileUtil.fillTemplate(html, infoBean), "text/html", "utf-8", null)
            } else return false
        } else {
            return false
        }
        return true
    }

    var apiService: ApiService? = null
        private set

    /**
     * Uses the given Retrofit when it is non-null, otherwise NetworkManager.create. apiService
     * stays null until this is called.
     */
    fun initApiService(retrofit: Retrofit?) {
        apiService = retrofit?.create(ApiService::class.java) ?: NetworkManager.create(ApiService::class.java)
    }

}
