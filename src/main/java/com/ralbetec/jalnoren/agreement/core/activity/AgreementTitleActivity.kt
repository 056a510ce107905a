/*
 * Shows an agreement page in a WebView under a coloured title bar, switching between a loading
 * panel, the page and a failure panel. start() serializes an AgreementBean to JSON for the intent.
 * onCreate parses it back, wires the views, configures the WebView and, after a short timer, calls
 * reload(). reload() picks a source: local HTML from getPath() with placeholders filled, a direct
 * loadUrl, or, when caching is on, a remote fetch whose body is saved to the files directory for
 * later offline use. The WebViewClient callbacks and the three show* methods share the showingFail
 * flag, and requestDisposable holds whichever subscription is live so finish() can cancel it.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementFiles
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

open class AgreementTitleActivity : BaseActivity() {

    /**
     * Parsed in onCreate before any view work, and every load path reads its URL, path and cache
     * flag from it. When the intent has no data, onCreate finishes before assigning it, so no
     * other member may touch it in that case.
     */
    private lateinit var mInfoBean: AgreementBean

    private lateinit var mTvTitle: TextView
    private lateinit var mRlBack: View
    private lateinit var mWebView: WebView
    private lateinit var mProgressBar: RelativeLayout
    private lateinit var mRlFail: View

    /**
     * Set by showError and cleared by showLoading and onPageStarted. onPageFinished checks it, so
     * a failed load, which still reaches onPageFinished, leaves the failure panel visible.
     */
    private var showingFail: Boolean = false

    /**
     * Holds the most recent subscription: first the startup timer, later the remote fetch, each
     * overwriting the previous one. finish() disposes it so no pending emission reaches this
     * activity after it closes.
     */
    private var requestDisposable: Disposable? = null

    companion object {

        /**
         * A request code of 0 means a plain startActivity. Any other value uses
         * startActivityForResult with that code, and both paths use fade transitions.
         */
        fun start(activity: Activity, bean: AgreementBean) {
            val jsonStr = Gson().toJson(bean)
            // The bean travels as JSON under "data"; portrait (1) opens the portrait subclass
            // instead of this activity.
            val intent = if (bean.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                Intent(activity, AgreementTitlePortraitActivity::class.java)
            } else {
                Intent(activity, AgreementTitleActivity::class.java)
            }
            intent.putExtra("data", jsonStr)
            if (bean.getRequestCode() != 0) {
                activity.startActivityForResult(intent, bean.getRequestCode())
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

    }

    /**
     * Disposes any pending timer or fetch before closing, and uses the same fade animations as
     * start().
     */
    override fun finish() {
        requestDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = intent.getStringExtra("data")
        // A missing or empty extra closes the activity at once. Returning before setContentView
        // leaves both the views and mInfoBean unassigned.
        if (TextUtils.isEmpty(json)) {
            finish()
            return
        }
        mInfoBean = Gson().fromJson(json, AgreementBean::class.java)
        setContentView(R.layout.agreement_activity_title)

        mTvTitle = findViewById(R.id.tv_title)
        mRlBack = findViewById(R.id.rl_back)
        mWebView = findViewById(R.id.wv)
        mProgressBar = findViewById(R.id.rl_pb)
        mRlFail = findViewById(R.id.netErrorView)

        // The touch listener returns false, so touches are not consumed and the click below still
        // fires. Tapping the failure panel retries through reload().
        mRlFail.setOnTouchListener { _, _ -> false }

        mRlFail.setOnClickListener {
            reload()
        }

        // The clients must be attached before the timer's reload() starts the first load, or its
        // callbacks would be missed.
        configureWebView(mWebView, mTvTitle, mInfoBean)

        setupViews()

        // Delay the first load slightly
        Observable.timer(100, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                    }

                    // Stored so finish() can cancel the timer before reload() runs.
                    override fun onSubscribe(d: Disposable) {
                        requestDisposable = d
                    }

                    // observeOn(mainThread) makes this run on the UI thread, which reload() needs
                    // because it changes view visibility and calls the WebView.
                    override fun onNext(t: Long) {
                        reload()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * Enables JavaScript and DOM storage, turns off file access, fixes textZoom at 100 so the
     * system font scale does not resize content, and appends a suffix to the user agent. The wide
     * viewport setting comes from the bean.
     */
    private fun configureWebView(webView: WebView, titleView: TextView, bean: AgreementBean) {
        val settings: WebSettings = webView.settings
        settings.setSupportZoom(true) // 支持缩放
        settings.setBuiltInZoomControls(false) //内置缩放控件
        settings.useWideViewPort = bean.isUseWideViewPort() //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小

        //init js
        settings.javaScriptEnabled = true // 支持js
        settings.blockNetworkImage = false // 解决图片不显示
        settings.setDomStorageEnabled(true)

        //解决漏洞
        settings.allowFileAccess = false
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.textZoom = 100//防止系统字体变化影响内容
        settings.savePassword = false
        settings.userAgentString = settings.userAgentString + "/Kernell1100" //加运行时标示
        webView.removeJavascriptInterface("searchBoxJavaBridge_") //移除监听接口
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        // The chrome client may fill in the title from the page when the bean carries none.
        webView.webChromeClient = TitleChromeClient(bean, titleView)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page loads that failed also end here, so the flag keeps the error panel in place
                // instead of revealing a broken page.
                if (!showingFail) {
                    showWebPage()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A new navigation clears the flag so that a later successful page can be shown.
                showingFail = false
            }

            // Both error overloads route to handleErrorUrl; this is the older, deprecated
            // signature.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                handleErrorUrl(failingUrl)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                handleErrorUrl(request?.url.toString())
            }

            // Any request that has a URL is taken over: handleUrl opens it elsewhere, and
            // returning true stops this WebView from navigating. Only a null request or URL falls
            // through to the default.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let {
                    handleUrl(bean, it)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

        }
    }

    /**
     * An error on a URL other than the bean's main URL, such as a subresource, shows the failure
     * panel directly. A null URL or the main URL first tries the local copy from getPath().
     * Example: the main URL fails while offline and the path is an asset; loadLocalContent returns
     * true, showLoading clears the flag, and onPageFinished then reveals the page.
     */
    private fun handleErrorUrl(failingUrl: String?) {
        if (failingUrl != null && !TextUtils.equals(failingUrl, mInfoBean.getUrl())) {
            showError()
            return
        }
        //加载本地
        if (loadLocalContent()) {
            showLoading()
            return
        }
        showError()

    }

    /**
     * Builds a new bean from the clicked URL, carrying over the title colours and view type, and
     * opens it as another agreement page through AgreementHelper2.
     */
    private fun handleUrl(info: AgreementBean, url: String) {
        val showTitleUrl = Runnable {
            val builder = AgreementManager.Builder(0)
                    .asTitleView(null, info.getTitleColor(), info.getTitleBarColor())
                    .setViewType(info.getViewType())
                    .setScreenAuto()
                    .setUrl(url)
            AgreementHelper2.adjustOrientation(this, builder)
            AgreementHelper2.openAgreementPage(this, AgreementBean(builder))
        }
        // Asset URLs, and any URL when the bean does not ask for the system browser, open in-app
        // immediately. Otherwise openUrl receives the same runnable along with the request code.
        if (!info.isJumpLinkBySystemBrowser() || url.startsWith("file:///android_asset/")) {
            showTitleUrl.run()
        } else {
            AgreementHelper2.openUrl(this, url, info.getRequestCode(), showTitleUrl)
        }
    }

    /**
     * Each of these three helpers leaves exactly one of the progress, failure and web panels
     * visible.
     */
    private fun showLoading() {
        showingFail = false
        mProgressBar.visibility = View.VISIBLE
        mRlFail.visibility = View.GONE
        mWebView.visibility = View.GONE
    }

    private fun showError() {
        showingFail = true
        mWebView.visibility = View.GONE
        mProgressBar.visibility = View.GONE
        mRlFail.visibility = View.VISIBLE
    }

    /**
     * If loadContent finds nothing to load (no URL, no path, or empty file content), the activity
     * closes rather than showing an empty page.
     */
    private fun reload() {
        showLoading()
        if (!loadContent())
            finish()
    }

    /**
     * 加载web内容
     */
    private fun loadContent(): Boolean {
        val url = mInfoBean.getUrl()
        if (url.isNullOrEmpty()) {
            val path = this.mInfoBean.getPath()
            if (path.isNullOrEmpty()) {
                return false
            }
            var content = if (path.startsWith("file:///android_asset/")) {
                AgreementFiles.readAssetFile(path.replace("file:///android_asset/", ""))
            } else {
                AgreementFiles.readFile(path)
            }
            // Empty content counts as nothing to load, so reload() finishes the activity.
            if (content.isNullOrEmpty()) {
                return false
            }
            content = AgreementFiles.fillPlaceholders(content, mInfoBean)
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        } else {
            // With the cache flag set, loading goes through the network check and the remote
            // fetch. Otherwise the WebView loads the URL itself and reports failures through the
            // client callbacks.
            if (mInfoBean.isCache()) {
                loadIfNetworkActive()
            } else {
                mWebView.loadUrl(mInfoBean.getUrl()!!)
            }
        }
        return true
    }

    /**
     * When offline, the stored or bundled copy is used, and the error panel appears only if that
     * copy cannot be loaded either.
     */
    private fun loadIfNetworkActive() {
        if (NetUtil.isNetActive()) {
            loadFromRemote()
        } else {
            if (!loadLocalContent()) showError()
        }
    }

    /**
     * Returns false when the bean has no path; callers then show the error panel.
     */
    private fun loadLocalContent(): Boolean {
        if (mInfoBean.getPath() != null)
            return loadLocalHtml(mInfoBean.getPath()!!)
        return false
    }

    private fun loadLocalHtml(localUrl: String): Boolean {
        var content = if (localUrl.startsWith("file:///android_asset/")) {
            val tmpPath = localUrl.replace("file:///android_asset/",
                    if (localUrl.startsWith("file:///android_asset/web/")) AgreementFiles.getFilesDirPath()
                    else AgreementFiles.getFilesDirPath() + "web/")
            if (AgreementFiles.fileExists(tmpPath)) {
                AgreementFiles.readFile(tmpPath)
            } else {
                AgreementFiles.readAssetFile(localUrl.replace("file:///android_asset/", ""))
            }
        } else {
            // Non-asset paths are read directly as file paths.
            AgreementFiles.readFile(localUrl)
        }
        if (!TextUtils.isEmpty(content)) {
            content = AgreementFiles.fillPlaceholders(content, mInfoBean)
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
            return true
        }
        return false
    }

    /**
     * Without a URL, this goes straight to the local fallback. Without an SSL API from
     * AgreementHelper2, the WebView loads the URL itself and the page is shown at once. Otherwise
     * the body is fetched on the io scheduler and handled on the main thread.
     */
    private fun loadFromRemote() {
        val activity = this
        val url = mInfoBean.getUrl() ?: return handleErrorUrl(null)
        val sslApi = AgreementHelper2.getSslApi()
        if (sslApi == null) {
            mWebView.loadUrl(url)
            showWebPage()
            return
        }
        sslApi.fetchAgreement(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        activity.requestDisposable = d
                    }

                    // The save path is mapped exactly as loadLocalHtml looks it up, so a later
                    // offline load finds this copy. A path that is not an asset URL is used
                    // unchanged as the save location.
                    override fun onNext(t: ResponseBody) {
                        activity.showWebPage()
                        val bean = activity.mInfoBean
                        val path = bean.getPath()
                        var saveFileName = path ?: ""
                        if (saveFileName.startsWith("file:///android_asset/web/")) {
                            val child = saveFileName.replace("file:///android_asset/web/", "")
                            saveFileName = AgreementFiles.getFilesDirPath() + "web/" + child
                        } else if (saveFileName.startsWith("file:///android_asset/")) {
                            val child = saveFileName.replace("file:///android_asset/", "")
                            saveFileName = AgreementFiles.getFilesDirPath() + "web/" + child
                        }
                        val html = t.string()
                        // A non-empty body is written to disk only when the bean has a path, then
                        // filled and displayed. An empty body falls back to the local copy, and
                        // the result of that fallback is not checked.
                        if (!TextUtils.isEmpty(html)) {
                            if (path != null) AgreementFiles.writeFile(saveFileName, html.toByteArray())
                            val data = AgreementFiles.fillPlaceholders(html, activity.mInfoBean)
                            activity.mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                        } else {
                            activity.loadLocalContent()
                        }
                    }

                    // A fetch failure is treated like a failure of the main URL: local copy first,
                    // failure panel otherwise.
                    override fun onError(e: Throwable) {
                        LogUtil.e("[agreement]", e.message)
                        activity.handleErrorUrl(null)
                    }

                })
    }

    /**
     * A colour value of 0 means the layout's own colours stay. A notch size of 0 skips all notch
     * adjustment.
     */
    private fun setupViews() {
        mTvTitle.text = mInfoBean.getTitle()
        if (mInfoBean.getTitleColor() != 0) {
            mTvTitle.setTextColor(mInfoBean.getTitleColor())
        }
        if (mInfoBean.getTitleBarColor() != 0) {
            findViewById<View>(R.id.v_notch)?.setBackgroundColor(mInfoBean.getTitleBarColor())
            findViewById<ViewGroup>(R.id.rl_top_area)?.setBackgroundColor(mInfoBean.getTitleBarColor())
        }
        val notchSize = NotchScreenUtil.getNotchSize(BBHelper.getAppContext())
        if (notchSize != 0) {
            // Landscape (2) offsets the back button and the web view by the notch size. Any
            // other value resizes v_notch instead.
            if (mInfoBean.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                LayoutUtil.adapterView4RL(mRlBack, 0.0F, 0.0F, notchSize * 1.0F, 0.0F, 0.0F, 0.0F)
                LayoutUtil.adapterView4RL(mWebView, 0.0F, 0.0F, notchSize * 1.0F, 0.0F, notchSize * 1.0F, 0.0F)
            } else {
                LayoutUtil.adapterView4RL(findViewById<View>(R.id.v_notch), 0.0F, notchSize * 1.0F)
            }
        }
        // Both listeners on the back area return false, so the click is still delivered.
        mRlBack.setOnTouchListener(BackTouchListener())
        mRlBack.setOnClickListener { onBackClicked(it) }
    }

    /**
     * Closing goes through finish(), which also cancels any pending timer or fetch.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun showWebPage() {
        mWebView.visibility = View.VISIBLE
        mProgressBar.visibility = View.GONE
        mRlFail.visibility = View.GONE
    }

    private class BackTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * Copies the page title into both the bean and the title view only when the bean has no title
     * and the title differs from the page URL. Once set on the bean, the bean's title is no longer
     * empty, so later page titles are ignored.
     */
    class TitleChromeClient(private val bean: AgreementBean, private val titleView: TextView?) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.equals(view.url, title) && TextUtils.isEmpty(bean.getTitle()) && titleView != null) {
                bean.setTitle(title)
                titleView.text = title
            }
        }
    }

}
