package com.jalnoren.plugin.googleupdate.dl

import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface BBUpdateService {

    /**
     * 版本升级检查
     *
     * @param url      真实url
     * @param platform android
     * @param app_key  应用对应的 key
     * @param version  版本
     * @param channel  渠道
     */
    @FormUrlEncoded
    @POST
    fun checkUpdate(
        @Url url: String,
        @Field("platform") platform: String,
        @Field("app_key") app_key: String,
        @Field("version") version: String,
        @Field("channel") channel: String
    ): Observable<Response<BBListResponse<UpdateDataBean>>>
}
