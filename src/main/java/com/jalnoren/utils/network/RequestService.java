/*
 * Declares Retrofit endpoints whose full address is given per call through @Url, each returning an
 * RxJava Observable of the raw Response<ResponseBody>. Methods come in pairs: the V2 form adds the
 * fixed header BUSINESS_AES_HEAD_STR through @Headers and otherwise takes the same parameters. GET
 * methods may take query and header maps, and POST methods take a RequestBody.
 */
package com.jalnoren.utils.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RequestService {
    String BUSINESS_AES_HEAD_STR = "dynamic-header:com.jalnoren.net.header.PackageBusinessAesHeaderV2";

    @Headers(BUSINESS_AES_HEAD_STR)
    @GET
    Observable<Response<ResponseBody>> getRequestV2(@Url String requestMethod);

    @GET
    Observable<Response<ResponseBody>> getRequest(@Url String requestMethod);


    @Headers(BUSINESS_AES_HEAD_STR)
    @GET
    Observable<Response<ResponseBody>> getRequestV2(@Url String requestMethod,
                                                    @QueryMap Map<String, String> options,
                                                    @HeaderMap Map<String, String> headers);

    @GET
    Observable<Response<ResponseBody>> getRequest(@Url String requestMethod,
                                                  @QueryMap Map<String, String> options,
                                                  @HeaderMap Map<String, String> headers);

    @Headers(BUSINESS_AES_HEAD_STR)
    @POST
    Observable<Response<ResponseBody>> postRequestV2(@Url String requestMethod, @Body RequestBody data);

    @POST
    Observable<Response<ResponseBody>> postRequest(@Url String requestMethod, @Body RequestBody data);

    /**
     * Unlike the plain postRequest, uploadFile also takes a per-call header map; uploadFileV2
     * sends the fixed header in addition to that map.
     */
    @POST
    Observable<Response<ResponseBody>> uploadFile(@Url String url,
                                                  @HeaderMap Map<String, String> headers,
                                                  @Body RequestBody requestBody);


    @Headers(BUSINESS_AES_HEAD_STR)
    @POST
    Observable<Response<ResponseBody>> uploadFileV2(@Url String url,
                                                  @HeaderMap Map<String, String> headers,
                                                  @Body RequestBody requestBody);

}
