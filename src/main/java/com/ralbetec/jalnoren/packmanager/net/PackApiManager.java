/*
 * Creates, once per process, the Retrofit Service used for the pack info, download URL and pack
 * file list calls. Each Service method carries the HEADER marker and takes a full @Url. An OkHttp
 * interceptor strips the marker header and rewrites the URL through NetworkUtil.toServerUrl before
 * the request goes out. The two list calls return RxJava2 Observables, while the download URL call
 * returns a Call that the caller must execute or enqueue.
 */
package com.ralbetec.jalnoren.packmanager.net;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.packmanager.net.data.PackBaseNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackDownloadFileNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileInfoRequestParam;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetInfoItem;
import com.ralbetec.jalnoren.packmanager.net.data.PackInfoRequestParam;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 离线包数据服务（Retrofit）。请求体与返回体都是明文 JSON，由 DefaultGsonConverterFactory 按请求头里的 PackHeader 类名接管。
 */
public class PackApiManager {

    /**
     * Header line naming PackHeader. The interceptor removes every dynamic-header before the
     * request proceeds, so this value never reaches the server.
     */
    static final String HEADER = "dynamic-header:com.ralbetec.jalnoren.packmanager.net.PackHeader";

    /**
     * volatile so that the double-checked lock in get() publishes a fully built Service to other
     * threads.
     */
    private static volatile Service service;

    public static Service get() {
        // The first check skips locking once the Service exists; the second, inside the lock,
        // stops two racing threads from both calling create().
        if (service == null) {
            synchronized (PackApiManager.class) {
                if (service == null) {
                    service = create();
                }
            }
        }
        return service;
    }

    private static Service create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // 离线包服务的地址统一指向网络配置中的服务地址
                    return chain.proceed(request.newBuilder()
                            .removeHeader("dynamic-header")
                            .url(NetworkUtil.toServerUrl(request.url().toString()))
                            .build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(NetworkUtil.getServerBase() + "/")
                .client(client)
                .addConverterFactory(DefaultGsonConverterFactory.create(PackHeader.class))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    public interface Service {

        /**
         * 子包多语言信息列表
         */
        @Headers(HEADER)
        @POST
        Observable<PackServerResult<PackBaseNetInfoItem>> getPackInfo(@Url String url, @Body PackInfoRequestParam param);

        /**
         * 子包下载地址
         */
        @Headers(HEADER)
        @FormUrlEncoded
        @POST
        Call<PackServerResult<PackDownloadFileNetInfoItem>> getDownloadUrl(@Url String url,
                                                                          @Field("packageID") String packageID,
                                                                          @Field("resolution") String resolution,
                                                                          @Field("retryCount") int retryCount,
                                                                          @Field("level") int level,
                                                                          @Field("GECocos2DVerID") String cocos2dVersion,
                                                                          @Field("GEUnity2D") String unity2dVersion,
                                                                          @Field("isTest") String isTest);

        /**
         * 子包文件信息列表
         */
        @Headers(HEADER)
        @POST
        Observable<PackServerResult<PackFileNetInfoItem>> getPackFileInfoList(@Url String url, @Body PackFileInfoRequestParam param);
    }
}
