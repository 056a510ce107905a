/*
 * A contract for configuring a Retrofit client: base URL, converter and call-adapter factories,
 * headers, logging, cookies, timeouts, interceptors, cache, SSL and hostname checks. create
 * returns a service proxy, and an overload builds it on an OkHttpClient the caller supplies. The
 * use* methods turn on groups of settings and return the same chainable type.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingController;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * A configured Retrofit client; setters return this so calls chain.
 */
public interface INetwork {
    INetwork setDebug(boolean isDebug);

    boolean isDebug();

    <T> T create(Class<T> service);

    <T> T create(Class<T> service, OkHttpClient okHttpClient);

    INetwork setBaseUrl(String baseUrl);

    /**
     * This returns a parsed HttpUrl, while setBaseUrl takes a String.
     */
    HttpUrl getBaseUrl();

    INetwork addCallAdapterFactory(CallAdapter.Factory callAdapterFactory);

    INetwork addConverterFactory(Converter.Factory converterFactory);

    INetwork addCustomHeader(BaseHeader add_header);

    INetwork setLog(boolean isShowLog);

    INetwork setCookie(boolean isSaveCookie);

    /**
     * This overload also takes the SharedPreferences to use for cookies.
     */
    INetwork setCookie(boolean isSaveCookie, SharedPreferences sharedPreferences);

    INetwork setReadTimeout(long second);

    INetwork setWriteTimeout(long second);

    INetwork setConnectTimeout(long second);

    INetwork addInterceptor(Interceptor interceptor);

    INetwork addNetworkInterceptor(Interceptor networkInterceptor);

    INetwork setCacheTime(long cacheTime);

    long getCacheTime();

    INetwork setCacheMaxSize(long maxSize);

    long getCacheMaxSize();

    INetwork setCacheVersion(int cacheVersion);

    INetwork setCacheDirectory(File cacheFile);

    File getCacheDirectory();

    INetwork setSslSocketFactory();

    /**
     * The overloads take no arguments, certificate streams, or a key-store stream with its
     * password plus certificates.
     */
    INetwork setSslSocketFactory(InputStream... certificates);

    INetwork setSslSocketFactory(InputStream bksFile, String password, InputStream... certificates);

    INetwork hostnameVerifier(HostnameVerifier hostnameVerifier);

    /**
     * The overload without an argument takes no verifier from the caller.
     */
    INetwork hostnameVerifier();

    /**
     * The controller lets callers register logging listeners and decrypt logged bodies.
     */
    ILoggingController getLoggingController();

    INetwork setHeaders(Map<String, String> headParamsMap);

    INetwork shieldedInformationAcquisition(boolean shouldShield);

    Map<String, String> getHeadInfo();

    /**
     * This overload takes an array of strings, where getHeadInfo takes nothing.
     */
    Map<String, String> getBaseHeadInfo(String[] fileArray);

    void initWebData(WebData webData);

    long currentTimeMillis();

    boolean containsService(String netWorkId);

    INetwork useCache();

    INetwork useCommonHeader();

    INetwork useUrlValidation();

    INetwork useDefaultConfig();
}
