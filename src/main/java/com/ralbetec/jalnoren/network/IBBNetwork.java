/*
 * Declares the settings of the shared network client: base URL, encrypt type, converter and
 * call-adapter factories, custom headers, interceptors, timeouts, cookies, cache, TLS certificates
 * and hostname checking. The create methods build service proxies from interfaces, and one
 * overload takes its own OkHttpClient.
 */
package com.ralbetec.jalnoren.network;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * The shared Retrofit/OkHttp client and its settings.
 */
public interface IBBNetwork {
    void setDebug(boolean isDebug);

    boolean isDebug();

    <T> T create(Class<T> service);

    <T> T create(Class<T> service, OkHttpClient okHttpClient);

    void setBaseUrl(String baseUrl);

    void setEncryptType(EncryptTypeEnum encryptType);

    /**
     * BaseHeader reads this on every request to pick the cipher for ClientHeaderInfo and calls
     * type() on the result for the EncryptType header, so it must not return null.
     */
    EncryptTypeEnum getEncryptTypeEnum();

    void addCallAdapterFactory(CallAdapter.Factory factory);

    void addConverterFactory(Converter.Factory factory);

    void addCustomHeader(BaseHeader header);

    void setLog(boolean isShowLog);

    void setCookie(boolean isSaveCookie);

    void setCookie(boolean isSaveCookie, SharedPreferences sharedPreferences);

    void setReadTimeout(long second);

    void setWriteTimeout(long second);

    void setConnectTimeout(long second);

    void addInterceptor(Interceptor interceptor);

    void addNetworkInterceptor(Interceptor interceptor);

    void setCacheTime(long second);

    long getCacheTime();

    void setCacheMaxSize(long maxSize);

    long getCacheMaxSize();

    void setCacheVersion(int cacheVersion);

    void setCacheDirectory(File directory);

    File getCacheDirectory();

    void setSslSocketFactory();

    void setSslSocketFactory(InputStream... certificates);

    void setSslSocketFactory(InputStream bksFile, String password, InputStream... certificates);

    void hostnameVerifier(HostnameVerifier hostnameVerifier);

    void setHeaders(Map<String, String> headers);

    void shieldedInformationAcquisition(boolean shouldShield);

    /**
     * When this is true, BaseHeader.getMergeHeaderMap leaves the DeviceModel entry out of
     * ClientHeaderInfo.
     */
    boolean isShieldedInformationAcquisition();
}
