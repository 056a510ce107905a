/*
 * Static entry point that keeps named INetwork instances in NetWorkTaskPool and exposes the
 * default one, keyed by NETWORK_TASK_COMMON_RX_JSON. init stores project identifiers and the init
 * callback, then creates the default instance, whose constructor applies the shared defaults and
 * reads the callback's trust managers. It then adds the RxJava call adapter and Gson converter
 * factories and registers the business header. getBaseUrl searches every pooled instance for the
 * one whose create received a given service class.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.bbnetwork.factory.GlobalGsonConverterFactory;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingController;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络管理
 */

@SuppressWarnings({"unused"})
public class NetworkManager {


    // The callback must be stored before the getInstance call below, because the first NetworkImpl
    // construction reads getTrustManager from it.
    public static void init(String platform, InitCallback initCallback) {
        //设置默认加密key
        ProjectHelper.setBusinessXxteaKey(ProjectUtil.getSecuredServerKey());
        // 获取渠道号。
        ProjectHelper.setChCode(ProjectUtil.getChannel());
        //初始化平台
        ProjectUtil.setPlatForm(platform);
        //设置商务产品ID
        ProjectHelper.setBusinessProductID(ProjectUtil.getProductId());
        //设置默认项目ID
        ProjectHelper.setProjectID(ProjectUtil.getProjectId());
        //初始化回调类
        NetworkUtil.setInitCallback(initCallback);
        //初始化方法
        NetworkManager.getInstance(NETWORK_TASK_COMMON_RX_JSON)
                //添加RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GlobalGsonConverterFactory.create())
                .useDefaultConfig();
        // Uses the same default key, so the header goes to the instance created just above.
        addCustomHeader();
    }

    /**
     * 添加自定义头
     */
    public static void addCustomHeader() {
        getInstance(NETWORK_TASK_COMMON_RX_JSON).addCustomHeader(AppBusinessXXTeaHeader.getInstance());
    }

    public static int getVersion() {
        // Version code from the generated BuildConfig.
        return BuildConfig.sdkVersionCode;
    }

    // Key under which the default instance is pooled; create, getInstance() and addCustomHeader
    // all use it.
    public static final String NETWORK_TASK_COMMON_RX_JSON = "platform";

    public static <T> T create(final Class<T> service) {
        // Creates the service on the default instance, which also records the class name for
        // getBaseUrl.
        return getInstance(NETWORK_TASK_COMMON_RX_JSON).create(service);
    }

    public static INetwork getInstance() {
        return getInstance(NETWORK_TASK_COMMON_RX_JSON);
    }

    @Deprecated
    public static INetwork getStringInstance() {
        // Returns a new inert object on each call whose setters return it and whose getters return
        // null, 0 or false. It is never added to the pool, so getBaseUrl never sees it, and its
        // create returns null.
        return new INetwork() {
            @Override
            public INetwork setDebug(boolean isDebug) {
                return this;
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public <T> T create(Class<T> service) {
                return null;
            }

            @Override
            public <T> T create(Class<T> service, OkHttpClient okHttpClient) {
                return null;
            }

            @Override
            public INetwork setBaseUrl(String baseUrl) {
                return this;
            }

            @Override
            public HttpUrl getBaseUrl() {
                return null;
            }

            @Override
            public INetwork addCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
                return this;
            }

            @Override
            public INetwork addConverterFactory(Converter.Factory converterFactory) {
                return this;
            }

            @Override
            public INetwork addCustomHeader(BaseHeader add_header) {
                return this;
            }

            @Override
            public INetwork setLog(boolean isShowLog) {
                return this;
            }

            @Override
            public INetwork setCookie(boolean isSaveCookie) {
                return this;
            }

            @Override
            public INetwork setCookie(boolean isSaveCookie, SharedPreferences sharedPreferences) {
                return this;
            }

            @Override
            public INetwork setReadTimeout(long second) {
                return this;
            }

            @Override
            public INetwork setWriteTimeout(long second) {
                return this;
            }

            @Override
            public INetwork setConnectTimeout(long second) {
                return this;
            }

            @Override
            public INetwork addInterceptor(Interceptor interceptor) {
                return this;
            }

            @Override
            public INetwork addNetworkInterceptor(Interceptor networkInterceptor) {
                return this;
            }

            @Override
            public INetwork setCacheTime(long cacheTime) {
                return this;
            }

            @Override
            public long getCacheTime() {
                return 0;
            }

            @Override
            public INetwork setCacheMaxSize(long maxSize) {
                return this;
            }

            @Override
            public long getCacheMaxSize() {
                return 0;
            }

            @Override
            public INetwork setCacheVersion(int cacheVersion) {
                return this;
            }

            @Override
            public INetwork setCacheDirectory(File cacheFile) {
                return this;
            }

            @Override
            public File getCacheDirectory() {
                return null;
            }

            @Override
            public INetwork setSslSocketFactory() {
                return this;
            }

            @Override
            public INetwork setSslSocketFactory(InputStream... certificates) {
                return this;
            }

            @Override
            public INetwork setSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
                return this;
            }

            @Override
            public INetwork hostnameVerifier(HostnameVerifier hostnameVerifier) {
                return this;
            }

            @Override
            public INetwork hostnameVerifier() {
                return this;
            }

            @Override
            public ILoggingController getLoggingController() {
                return null;
            }

            @Override
            public INetwork setHeaders(Map<String, String> headParamsMap) {
                return this;
            }

            @Override
            public INetwork shieldedInformationAcquisition(boolean shouldShield) {
                return this;
            }

            @Override
            public Map<String, String> getHeadInfo() {
                return null;
            }

            @Override
            public Map<String, String> getBaseHeadInfo(String[] fileArray) {
                return null;
            }

            @Override
            public void initWebData(WebData webData) {

            }

            @Override
            public long currentTimeMillis() {
                return 0;
            }

            @Override
            public boolean containsService(String netWorkId) {
                return false;
            }

            @Override
            public INetwork useCache() {
                return this;
            }

            @Override
            public INetwork useCommonHeader() {
                return this;
            }

            @Override
            public INetwork useUrlValidation() {
                return this;
            }

            @Override
            public INetwork useDefaultConfig() {
                return this;
            }

        };
    }


    public static INetwork getInstance(String netWorkId) {
        // Get-or-create: a pooled instance is returned as it is; otherwise a new NetworkImpl is
        // built and stored under this id. Because NetworkImpl's default setup is guarded by a
        // static flag, an instance for a second id skips that setup but still shares the same
        // BBNetwork singleton.
        INetwork iNetwork = NetWorkTaskPool.getInstance().get(netWorkId);
        if (iNetwork != null) {
            return iNetwork;
        }
        iNetwork = new NetworkImpl(netWorkId);
        NetWorkTaskPool.getInstance().add(netWorkId, iNetwork);
        return iNetwork;
    }

    /**
     * 返回service所对应的baseUrl
     *
     * @param serviceClass 服务类
     * @return 服务类对应的baseurl
     */
    public static HttpUrl getBaseUrl(String serviceClass) {
        // Returns the base URL of the first pooled instance whose containsService matches the
        // fully qualified class name, as Class.getName gives it. Null comes back when nothing
        // matches, and also when the matching instance never had setBaseUrl called.
        Collection<INetwork> iNetworks = NetWorkTaskPool.getInstance().getAllTask().values();
        for (INetwork iNetwork : iNetworks) {
            if (iNetwork != null && iNetwork.containsService(serviceClass)) {
                return iNetwork.getBaseUrl();
            }
        }
        return null;
    }

}
