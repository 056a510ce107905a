/*
 * Shows agreements and builds the network APIs they use. showAgreement first settles the builder's
 * orientation, then either snapshots the builder into an AgreementBean and routes it by view type
 * through openAgreementPage, or hands the builder to ProtocolManager. Two AgreementApi instances
 * are cached here: getApi builds one on demand through initApi, and getSslApi builds a separate
 * one on its own OkHttp client.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils

import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementEntry
import com.ralbetec.jalnoren.agreement.core.activity.AgreementPermissionConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.agreement.core.api.AgreementApi
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.manager.ProtocolManager
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.network.util.SSLUtils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AgreementHelper2 {
    /**
     * Key passed to NetworkManager.getInstance when initApi gets no Retrofit.
     */
    private const val componentName = "component_agreement"

    private var apiService: AgreementApi? = null
    private var sslApiService: AgreementApi? = null
    /**
     * Builds the service on first use through the default NetworkManager path; a later initApi
     * call replaces it, and getSslApi never reads this field.
     */
    fun getApi(): AgreementApi? {
        if (apiService == null) {
            initApi()
        }
        return apiService
    }

    /**
     * 打开协议显示界面
     */
    fun openAgreementPage(activity: Activity, bean: AgreementBean) {
        // View type 0 opens the title page, 2 the entry page, 3 the permission confirmation, and
        // every other value, 1 included, the plain confirmation page.
        when (bean.getViewType()) {
            0 -> {
                AgreementTitleActivity.start(
                    activity,
                    bean
                )
            }
            2 -> {
                AgreementEntry.launch(
                    activity,
                    bean
                )
            }
            3 -> {
                var permissions =
                    PermissionHelper.filterPermissions()
                // With nothing left to ask for, no page is launched and only the calling
                // activity's result is set to RESULT_OK.
                if (permissions == null || permissions.size == 0) {
                    activity.setResult(Activity.RESULT_OK)
                } else {
                    // The filtered list is stored on the bean so it travels with the bean passed
                    // to the launch.
                    bean.setPermissions(permissions)
                    AgreementPermissionConfirmationActivity.launch(
                        activity,
                        bean
                    )
                }
            }
            else -> {
                AgreementConfirmationActivity.launch(
                    activity,
                    bean
                )

            }
        }
    }

    /**
     * 方向设置
     */
    fun adjustOrientation(activity: Activity, builder: AgreementManager.Builder) {
        // 视图类型为2时固定竖屏
        if (builder.getViewType() == 2) {
            builder.setScreenPortrait()
            return
        }
        // 已指定方向时不再调整
        if (builder.getOrientation() != Configuration.ORIENTATION_UNDEFINED) {
            return
        }
        // Uses the activity's current configuration; any value other than landscape, square
        // included, leads to portrait.
        val orientation = activity.resources.configuration.orientation
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            builder.setScreenLandscape()
        } else {
            builder.setScreenPortrait()
        }
    }

    /**
     * 使用隐式Intent，打开系统浏览器
     */
    fun openUrl(activity: Activity, url: String?, requestCode: Int = -1, runnable: Runnable? = null) {
        // A null or empty url does nothing, and the runnable is not run either.
        if (!TextUtils.isEmpty(url)) {
            try {
                // 打开浏览器链接
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(url)
                // Only a positive requestCode asks for a result; the default -1 and 0 both go
                // through startActivity.
                if (requestCode > 0) {
                    activity.startActivityForResult(intent, requestCode)
                } else {
                    activity.startActivity(intent)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // The runnable runs only when the launch throws, for example when no app handles
                // ACTION_VIEW for this Uri.
                runnable?.run()
            }
        }
    }

    /**
     * 初始化配置项
     * @param config AgreementConfig
     */
    fun init(config: AgreementConfig) {
        AgreementSettings.init(config)
        ProtocolManager.checkVersionUpdate()
    }

    /**
     * 初始化API
     * @param api Retrofit?
     */
    fun initApi(api: Retrofit? = null) {
        // A supplied Retrofit is used as is; otherwise NetworkManager's builder adds RxJava2 and
        // Gson support with a connect timeout of 8. Either way any earlier apiService is replaced.
        apiService = if (api != null) api.create(AgreementApi::class.java) else NetworkManager.getInstance(componentName)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .useDefaultConfig()
            .setConnectTimeout(8)
            .create(AgreementApi::class.java)
    }

    /**
     * 使用HTTPS的API Service
     */
    @Synchronized
    fun getSslApi(): AgreementApi? {
        // Synchronized so concurrent first calls build only one instance; afterwards the cached
        // service and its 15-second client are reused.
        if (sslApiService == null) {
            val sslSocketFactory = SSLUtils.getSslSocketFactory()
            val mOkHttpClient = OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory.sslSocketFactory, sslSocketFactory.trustManager)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
            val api = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example")
                .client(mOkHttpClient)
                .build()
                .create(AgreementApi::class.java)
            sslApiService = api
        }
        return sslApiService
    }

    /**
     * 分类展示弹窗
     */
    fun showAgreement(activity: Activity, builder: AgreementManager.Builder): Boolean {
        // Orientation must be settled first because AgreementBean copies it from the builder at
        // construction and picks positiveStyle and negativeStyle from it.
        adjustOrientation(activity, builder)
        return if (builder.getAgreementType() == 0) {
            val bean = AgreementBean(builder)

            openAgreementPage(activity, bean)
            // Returns true for type 0 even when view type 3 found no permissions and opened no
            // page; other types return ProtocolManager's answer.
            true
        } else {
            ProtocolManager.showAgreement(activity, builder)
        }
    }


}
