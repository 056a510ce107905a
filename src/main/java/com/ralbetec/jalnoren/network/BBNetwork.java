/*
 * Builds the shared OkHttp client and Retrofit lazily from the settings held in the singleton. It
 * drops both whenever a setting that shapes them changes, so the next create or client call
 * rebuilds them. A request passes the added interceptors first, then signRequest, then the network
 * interceptors and the optional body logger. signRequest sets the fixed headers, lets the chosen
 * BaseHeader rework the request and moves its URL to the server. The fixed headers and the header
 * lookup are read per request, so changing them needs no rebuild.
 */
package com.ralbetec.jalnoren.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.SSLUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client and Retrofit for the whole app. Services may return RxJava 1 or RxJava 2
 * observables: both call adapters are always registered after the added ones, and Gson is the
 * last converter. A request's "dynamic-header: <class>" names the BaseHeader that signs it; the
 * first added header signs requests that name none. Every request is sent to the server the
 * one server setting names (NetworkUtil.getServerBase): scheme, host and port are replaced, path
 * and query stay, so no address written in the code is ever called. The client is rebuilt after
 * a setting changes.
 */
public class BBNetwork implements IBBNetwork {

    public static final String DYNAMIC_HEADER = "dynamic-header";

    /**
     * Created eagerly when the class loads. The private constructor keeps it the only instance.
     */
    private static final BBNetwork INSTANCE = new BBNetwork();

    public static BBNetwork getInstance() {
        return INSTANCE;
    }

    private boolean debug;
    private String baseUrl;
    private EncryptTypeEnum encryptType = EncryptTypeEnum.AES;
    /**
     * Copy-on-write lists let a concurrent add go ahead while a build loop iterates over a
     * snapshot.
     */
    private final List<CallAdapter.Factory> callAdapterFactories = new CopyOnWriteArrayList<>();
    private final List<Converter.Factory> converterFactories = new CopyOnWriteArrayList<>();
    private final List<BaseHeader> customHeaders = new CopyOnWriteArrayList<>();
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private final List<Interceptor> networkInterceptors = new CopyOnWriteArrayList<>();
    /**
     * Sent on every request by signRequest. setHeaders replaces the whole map.
     */
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private boolean showLog;
    private boolean saveCookie;
    private long readTimeout = 10;
    private long writeTimeout = 10;
    private long connectTimeout = 10;
    private long cacheTime;
    private long cacheMaxSize;
    private int cacheVersion;
    private File cacheDirectory;
    private SSLUtils.SSLParams sslParams;
    private HostnameVerifier hostnameVerifier;
    private boolean shielded;

    /**
     * Both are built on demand. null means the next use builds a new one.
     */
    private OkHttpClient client;
    private Retrofit retrofit;
    /**
     * Cookies are kept in memory only, one list per host, and are gone when the process ends.
     */
    private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    private BBNetwork() {
    }

    /**
     * Clears both together so they are rebuilt as a pair. Service proxies made earlier keep the
     * Retrofit and client they were built with.
     */
    private synchronized void changed() {
        client = null;
        retrofit = null;
    }

    @Override
    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public <T> T create(Class<T> service) {
        // Once a Retrofit is cached, the client passed here is ignored. changed() always clears
        // both, so the cached pair stays matched.
        return retrofit(client()).create(service);
    }

    @Override
    public <T> T create(Class<T> service, OkHttpClient okHttpClient) {
        // A new Retrofit is built on every call and never cached. A null client means the shared
        // one.
        return newRetrofit(okHttpClient == null ? client() : okHttpClient).create(service);
    }

    private synchronized Retrofit retrofit(OkHttpClient okHttpClient) {
        if (retrofit == null) {
            retrofit = newRetrofit(okHttpClient);
        }
        return retrofit;
    }

    private Retrofit newRetrofit(OkHttpClient okHttpClient) {
        String url = TextUtils.isEmpty(baseUrl) ? NetworkUtil.getServerBase() : baseUrl;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(okHttpClient);
        // Retrofit tries factories in the order they were registered. Added adapters are therefore
        // chosen before the RxJava ones, and Gson comes last because it accepts any type.
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    /**
     * The shared client.
     */
    public synchronized OkHttpClient client() {
        if (client != null) {
            return client;
        }
        // Timeouts are in seconds and default to 10.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Interceptors added earlier see the request before the headers and URL change. The
        // network interceptors and the logger see the final request.
        builder.addInterceptor(this::signRequest);
        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        if (showLog) {
            // BODY logs whole request and response bodies. As a network interceptor, it shows the
            // headers actually sent.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> LogUtil.d("BBNetwork", message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(logging);
        }
        if (cacheDirectory != null && cacheMaxSize > 0) {
            // The cache is used only with a directory and a positive size. Each version gets its
            // own subfolder, so version 3 uses "<dir>/v3" and changing the version starts an empty
            // cache.
            builder.cache(new Cache(new File(cacheDirectory, "v" + cacheVersion), cacheMaxSize));
        }
        if (saveCookie) {
            builder.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // A new cookie replaces a stored one with the same name, domain and path;
                    // other stored cookies stay, and the new ones are appended. For example,
                    // stored a and b plus new b' and c give a, b', c. The lock keeps two responses
                    // from losing each other's merge.
                    synchronized (cookieStore) {
                        List<Cookie> merged = new ArrayList<>();
                        List<Cookie> old = cookieStore.get(url.host());
                        if (old != null) {
                            for (Cookie cookie : old) {
                                boolean replaced = false;
                                for (Cookie update : cookies) {
                                    if (update.name().equals(cookie.name())
                                            && update.domain().equals(cookie.domain())
                                            && update.path().equals(cookie.path())) {
                                        replaced = true;
                                        break;
                                    }
                                }
                                if (!replaced) {
                                    merged.add(cookie);
                                }
                            }
                        }
                        merged.addAll(cookies);
                        cookieStore.put(url.host(), merged);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    // Looked up by host alone, and the stored list is returned as it is. An
                    // unknown host gets an empty list.
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies == null ? new ArrayList<>() : cookies;
                }
            });
        }
        if (sslParams != null) {
            // The platform's default TLS setup is used unless certificates were set.
            builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
        }
        if (hostnameVerifier != null) {
            builder.hostnameVerifier(hostnameVerifier);
        }
        client = builder.build();
        return client;
    }

    /**
     * Adds the fixed headers and lets the header named by dynamic-header sign the request.
     */
    private okhttp3.Response signRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The marker header is removed so it never reaches the server. Its value is read from the
        // original request further down.
        Request.Builder builder = request.newBuilder().removeHeader(DYNAMIC_HEADER);
        // header() replaces any header of the same name already on the request.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        BaseHeader header = findHeader(request.header(DYNAMIC_HEADER));
        Request newRequest = builder.build();
        if (header != null) {
            // The BaseHeader returns the request to send, which replaces the built one.
            newRequest = header.getHeaderStr(newRequest);
        }
        // The URL is moved to the server after signing, so the signer sees the URL as written. If
        // the rewritten string does not parse, the signed request goes out as it is.
        HttpUrl serverUrl = HttpUrl.parse(NetworkUtil.toServerUrl(newRequest.url().toString()));
        if (serverUrl != null) {
            newRequest = newRequest.newBuilder().url(serverUrl).build();
        }
        return chain.proceed(newRequest);
    }

    /**
     * Header instances made by reflection, keyed by class name. A failed class is stored as null
     * so that it is not tried again.
     */
    private final Map<String, BaseHeader> headerByName = new HashMap<>();

    private synchronized BaseHeader findHeader(String className) {
        // A request with no marker is signed by the first added header, or not signed when none
        // was added.
        if (TextUtils.isEmpty(className)) {
            return customHeaders.isEmpty() ? null : customHeaders.get(0);
        }
        // An added instance of the named class is used before any new instance is made.
        for (BaseHeader header : customHeaders) {
            if (header.getClass().getName().equals(className)) {
                return header;
            }
        }
        if (!headerByName.containsKey(className)) {
            BaseHeader header = null;
            try {
                // Needs a no-argument constructor that can be reached. Otherwise the error is
                // caught and logged, and a class that is not a BaseHeader also gives null.
                Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
                if (instance instanceof BaseHeader) {
                    header = (BaseHeader) instance;
                }
            } catch (Exception e) {
                LogUtil.e("BBNetwork", "no header class " + className);
            }
            headerByName.put(className, header);
        }
        BaseHeader header = headerByName.get(className);
        // An unknown or failed class name falls back to the first added header.
        if (header == null && !customHeaders.isEmpty()) {
            return customHeaders.get(0);
        }
        return header;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        changed();
    }

    @Override
    public void setEncryptType(EncryptTypeEnum encryptType) {
        this.encryptType = encryptType;
    }

    @Override
    public EncryptTypeEnum getEncryptTypeEnum() {
        return encryptType;
    }

    @Override
    public void addCallAdapterFactory(CallAdapter.Factory factory) {
        if (factory != null) {
            callAdapterFactories.add(factory);
            changed();
        }
    }

    @Override
    public void addConverterFactory(Converter.Factory factory) {
        if (factory != null) {
            converterFactories.add(factory);
            changed();
        }
    }

    @Override
    public void addCustomHeader(BaseHeader header) {
        // Does not call changed(), because headers are looked up on every request.
        if (header != null && !customHeaders.contains(header)) {
            customHeaders.add(header);
        }
    }

    @Override
    public void setLog(boolean isShowLog) {
        showLog = isShowLog;
        changed();
    }

    @Override
    public void setCookie(boolean isSaveCookie) {
        saveCookie = isSaveCookie;
        changed();
    }

    @Override
    public void setCookie(boolean isSaveCookie, SharedPreferences sharedPreferences) {
        // The preferences argument is not used. Cookies still stay in memory.
        setCookie(isSaveCookie);
    }

    @Override
    public void setReadTimeout(long second) {
        readTimeout = second;
        changed();
    }

    @Override
    public void setWriteTimeout(long second) {
        writeTimeout = second;
        changed();
    }

    @Override
    public void setConnectTimeout(long second) {
        connectTimeout = second;
        changed();
    }

    @Override
    public void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
            changed();
        }
    }

    @Override
    public void addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor != null && !networkInterceptors.contains(interceptor)) {
            networkInterceptors.add(interceptor);
            changed();
        }
    }

    @Override
    public void setCacheTime(long second) {
        cacheTime = second;
    }

    @Override
    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public void setCacheMaxSize(long maxSize) {
        cacheMaxSize = maxSize;
        changed();
    }

    @Override
    public long getCacheMaxSize() {
        return cacheMaxSize;
    }

    @Override
    public void setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        changed();
    }

    @Override
    public void setCacheDirectory(File directory) {
        cacheDirectory = directory;
        changed();
    }

    @Override
    public File getCacheDirectory() {
        return cacheDirectory;
    }

    @Override
    public void setSslSocketFactory() {
        // With no certificates, the custom TLS settings are cleared and the platform default is
        // used again.
        sslParams = null;
        changed();
    }

    @Override
    public void setSslSocketFactory(InputStream... certificates) {
        sslParams = SSLUtils.getSslSocketFactory(certificates);
        changed();
    }

    @Override
    public void setSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        sslParams = SSLUtils.getSslSocketFactory(bksFile, password, certificates);
        changed();
    }

    @Override
    public void hostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        changed();
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        // Replaces all fixed headers, and a null map clears them. Entries with a null key or value
        // are dropped. No rebuild is needed because signRequest reads the map on each request.
        this.headers.clear();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.headers.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    public void shieldedInformationAcquisition(boolean shouldShield) {
        shielded = shouldShield;
    }

    @Override
    public boolean isShieldedInformationAcquisition() {
        return shielded;
    }
}
