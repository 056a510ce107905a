/*
 * Adapts the shared BBNetwork singleton to INetwork, and most setters forward to it and return
 * this so calls can be chained. The constructor runs a default setup that is guarded by a static
 * flag, so only the first instance in the process installs interceptors, cache, timeouts, SSL and
 * the server base URL on the shared network. create records each service class name, so
 * containsService, and through it NetworkManager.getBaseUrl, can map a service back to this
 * instance's base URL. The header and web-data helpers build a fresh AppBusinessXXTeaHeader on
 * each call.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.interceptor.CacheInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.GlobalInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.UrlValidationInterceptor;
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingController;
import com.ralbetec.jalnoren.bbnetwork.logging.NetLoggingInterceptor;
import com.ralbetec.jalnoren.bbnetwork.manager.ServiceTimeManager;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.IBBNetwork;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

class NetworkImpl implements INetwork {

    private final IBBNetwork mNetwork;
    /**
     * Static, so it is shared by all instances: once any NetworkImpl has run init, later instances
     * skip the default setup even when built with another tag.
     */
    private static boolean hasInit;
    /**
     * Only setBaseUrl sets this; init passes the server base straight to mNetwork, so getBaseUrl
     * returns null until setBaseUrl is called.
     */
    private HttpUrl baseHttpUrl;
    /**
     * Holds fully qualified names of classes passed to create; a class created twice is listed
     * twice, which does not change the result of contains.
     */
    private final CopyOnWriteArrayList<String> serviceClassList = new CopyOnWriteArrayList<>();
    /**
     * Non-null once useCommonHeader has run; this keeps that method from adding a second
     * GlobalInterceptor.
     */
    private GlobalInterceptor mGlobalInterceptor;

    public NetworkImpl(String networkTag) {
        // Every instance wraps the same BBNetwork singleton, so a setter on any instance changes
        // the shared configuration.
        mNetwork = BBNetwork.getInstance();
        init();
    }

    @Override
    public INetwork setDebug(boolean isDebug) {
        mNetwork.setDebug(isDebug);
        return this;
    }

    @Override
    public boolean isDebug() {
        return mNetwork.isDebug();
    }

    @Override
    public <T> T create(final Class<T> service) {
        //调试模式下添加日志拦截器
        if (BBHelper.isDebug()) {
            // In debug builds each create call passes the logging singleton to addInterceptor
            // again, in addition to the one init adds.
            addInterceptor(NetLoggingInterceptor.getInstance());
        }
        // Recorded so that containsService, and NetworkManager.getBaseUrl, can find this instance
        // by the class's fully qualified name.
        serviceClassList.add(service.getName());
        //创建Service实例
        return mNetwork.create(service);
    }

    @Override
    public <T> T create(final Class<T> service, OkHttpClient okHttpClient) {
        //调试模式下添加日志拦截器
        if (BBHelper.isDebug()) {
            addInterceptor(NetLoggingInterceptor.getInstance());
        }
        serviceClassList.add(service.getName());
        //创建Service实例
        return mNetwork.create(service, okHttpClient);
    }

    @Override
    public INetwork setBaseUrl(String baseUrl) {
        // HttpUrl.parse returns null for a string that is not a valid http or https URL, and in
        // that case getBaseUrl returns null.
        baseHttpUrl = HttpUrl.parse(baseUrl);
        return this;
    }

    @Override
    public HttpUrl getBaseUrl() {
        return baseHttpUrl;
    }

    @Override
    public INetwork addCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
        mNetwork.addCallAdapterFactory(callAdapterFactory);
        return this;
    }

    @Override
    public INetwork addConverterFactory(Converter.Factory converterFactory) {
        mNetwork.addConverterFactory(converterFactory);
        return this;
    }

    @Override
    public INetwork addCustomHeader(BaseHeader addHeader) {
        mNetwork.addCustomHeader(addHeader);
        return this;
    }

    @Override
    public INetwork setLog(boolean isShowLog) {
        mNetwork.setLog(isShowLog);
        return this;
    }

    @Override
    public INetwork setCookie(boolean isSaveCookie) {
        mNetwork.setCookie(isSaveCookie);
        return this;
    }

    @Override
    public INetwork setCookie(boolean isSaveCookie, SharedPreferences sharedPreferences) {
        mNetwork.setCookie(isSaveCookie, sharedPreferences);
        return this;
    }

    @Override
    public INetwork setReadTimeout(long second) {
        mNetwork.setReadTimeout(second);
        return this;
    }

    @Override
    public INetwork setWriteTimeout(long second) {
        mNetwork.setWriteTimeout(second);
        return this;
    }

    @Override
    public INetwork setConnectTimeout(long second) {
        mNetwork.setConnectTimeout(second);
        return this;
    }

    @Override
    public INetwork addInterceptor(Interceptor interceptor) {
        mNetwork.addInterceptor(interceptor);
        return this;
    }

    @Override
    public INetwork addNetworkInterceptor(Interceptor networkInterceptor) {
        mNetwork.addNetworkInterceptor(networkInterceptor);
        return this;
    }

    @Override
    public INetwork setCacheTime(long cacheTime) {
        mNetwork.setCacheTime(cacheTime);
        return this;
    }

    @Override
    public long getCacheTime() {
        return mNetwork.getCacheTime();
    }

    @Override
    public INetwork setCacheMaxSize(long maxSize) {
        mNetwork.setCacheMaxSize(maxSize);
        return this;
    }

    @Override
    public long getCacheMaxSize() {
        return mNetwork.getCacheMaxSize();
    }

    @Override
    public INetwork setCacheVersion(int cacheVersion) {
        mNetwork.setCacheVersion(cacheVersion);
        return this;
    }

    @Override
    public INetwork setCacheDirectory(File cacheFile) {
        mNetwork.setCacheDirectory(cacheFile);
        return this;
    }

    @Override
    public File getCacheDirectory() {
        return mNetwork.getCacheDirectory();
    }

    @Override
    public INetwork setSslSocketFactory() {
        mNetwork.setSslSocketFactory();
        return this;
    }

    @Override
    public INetwork setSslSocketFactory(InputStream... certificates) {
        mNetwork.setSslSocketFactory(certificates);
        return this;
    }

    @Override
    public INetwork setSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        mNetwork.setSslSocketFactory(bksFile, password, certificates);
        return this;
    }

    @Override
    public INetwork hostnameVerifier(HostnameVerifier hostnameVerifier) {
        mNetwork.hostnameVerifier(hostnameVerifier);
        return this;
    }

    @Override
    public INetwork hostnameVerifier() {
        // Installs the platform default verifier taken from HttpsURLConnection.
        hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        return this;
    }

    @Override
    public ILoggingController getLoggingController() {
        return NetLoggingInterceptor.getInstance();
    }

    @Override
    public INetwork setHeaders(Map<String, String> headers) {
        mNetwork.setHeaders(headers);
        return this;
    }

    @Override
    public INetwork shieldedInformationAcquisition(boolean shouldShield) {
        mNetwork.shieldedInformationAcquisition(shouldShield);
        return this;
    }

    @Override
    public Map<String, String> getHeadInfo() {
        // Each call builds a new header object, so the map reflects the header state at the time
        // of the call.
        return new AppBusinessXXTeaHeader().getWebHeaderMap();
    }

    @Override
    public Map<String, String> getBaseHeadInfo(String[] nameArray) {
        // Keeps only requested names whose value is non-null and non-empty after String.valueOf.
        // For example, names {"a","b","c"} against the merged map {a=1, b=""} give {a=1}, because
        // b is empty and c is missing.
        Map<String, String> headerMap = new AppBusinessXXTeaHeader().getWebMergeHeaderMap();
        Map<String, String> resultHeaderMap = new HashMap<>(8);
        for (String name : nameArray) {
            Object value = headerMap.get(name);
            if (value != null) {
                String result = String.valueOf(value);
                if (!TextUtils.isEmpty(result)) {
                    resultHeaderMap.put(name, result);
                }
            }
        }
        return resultHeaderMap;
    }

    @Override
    public void initWebData(WebData webData) {
        new AppBusinessXXTeaHeader().initWebData(webData);
    }

    @Override
    public long currentTimeMillis() {
        // Returns the time kept by ServiceTimeManager, not the device clock.
        return ServiceTimeManager.getServiceTime();
    }

    @Override
    public boolean containsService(String serviceName) {
        // A null or empty name returns false without looking at the list.
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        return serviceClassList.contains(serviceName);
    }

    /**
     * 添加缓存拦截器
     */
    @Override
    public INetwork useCache() {
        // Unlike useCommonHeader there is no guard, so each call adds another CacheInterceptor.
        addInterceptor(new CacheInterceptor());
        return this;
    }

    @Override
    public INetwork useCommonHeader() {
        // Makes repeat calls do nothing on this instance; init calls this first, so a later
        // explicit call adds nothing.
        if (mGlobalInterceptor != null) {
            return this;
        }
        mGlobalInterceptor = new GlobalInterceptor();
        addInterceptor(mGlobalInterceptor);
        return this;
    }

    @Override
    public INetwork useUrlValidation() {
        addInterceptor(new UrlValidationInterceptor());
        return this;
    }

    private void init() {

        if (!hasInit) {
            hasInit = true;

            // Sets AES on the shared network, then the chain below installs, in order: the common
            // header, cache and URL-validation interceptors; the default hostname verifier; cookie
            // saving; a cache in the app cache dir's "HttpCache" folder with max size
            // 100*1024*1024 = 104,857,600 and cache time 60*60*24*30 = 2,592,000 (thirty days if
            // counted in seconds); the graft version code as cache version; read timeout 30; and
            // connect timeout 8. No write timeout is set here.
            mNetwork.setEncryptType(EncryptTypeEnum.AES);

            //添加头部信息
            useCommonHeader()
                    //添加缓存
                    .useCache()
                    //错误uri拦截
                    .useUrlValidation()
                    //使用默认主机名校验
                    .hostnameVerifier()
                    //保存Cookie
                    .setCookie(true)
                    //设置缓存路径
                    .setCacheDirectory(new File(BBModuleManager.getContext().getCacheDir(), "HttpCache"))
                    //设置缓存大小
                    .setCacheMaxSize(100 * 1024 * 1024)
                    //设置缓存时间
                    .setCacheTime(60 * 60 * 24 * 30)
                    //设置缓存版本号
                    .setCacheVersion(BBHelper.getGraftVersionCode())
                    //设置读取超时时间
                    .setReadTimeout(30)
                    //设置连接超时时间
                    .setConnectTimeout(8);

            // Sets the base URL on the shared network directly, bypassing this class's baseHttpUrl
            // field.
            mNetwork.setBaseUrl(NetworkUtil.getServerBase());

            // Reads the callback that NetworkManager.init stores before it first calls
            // getInstance. A null array selects the no-argument SSL setup; otherwise the streams
            // are passed as the certificates.
            InputStream[] trustManagers = NetworkUtil.getInitCallback().getTrustManager();
            if (trustManagers == null) {
                setSslSocketFactory();
            } else {
                setSslSocketFactory(trustManagers);
            }

            // Debug logging is installed here once per setup; create may pass it again later.
            if (BBHelper.isDebug()) {
                addInterceptor(NetLoggingInterceptor.getInstance());
            }
        }
    }

    @Deprecated
    @Override
    public INetwork useDefaultConfig() {
        // The default setup already ran in the constructor, so this returns the instance
        // unchanged.
        return this;
    }
}
