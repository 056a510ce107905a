/*
 * Retrofit endpoints for the rest-time configuration: one GET returns a list of RestConfigBean,
 * and one POST sends a raw RequestBody to sync it. Both wrap the body in Response, so callers can
 * inspect the HTTP status before reading BBListResponse or BBResponse.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.request;

import com.ralbetec.jalnoren.account.jalnoren.repository.bean.RestConfigBean;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Describe： 防沉迷接口
 */
public interface RestTimeService {

    /**
     * 防沉迷配置数据接口
     *
     */
    @GET("user/config_list")
    Observable<Response<BBListResponse<RestConfigBean>>> getRestConfig();

    /**
     * 同步防沉迷配置数据接口
     *
     */
    @POST("user/sync_config")
    Observable<Response<BBResponse<Object>>> postRestConfig(@Body RequestBody file);


    class Build {
        public static RestTimeService getService() {
            // Built from the user network manager each time, so requests use that manager's
            // settings.
            return BBNetWorkHelper.getUserNetWorkManager().create(RestTimeService.class);
        }

    }
}
