/*
 * Declares a Retrofit call that posts platform, app key, version and channel as form fields. The
 * target URL is supplied per call. It returns an RxJava Observable of the raw HTTP Response, which
 * wraps a list of update records.
 */
package com.jalnoren.plugin.googleupdate.dl

import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean
import com.ralbetec.jalnoren.bbnetwork.BBListResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * @desc 网络接口
 */
interface UpdateApi {

    @FormUrlEncoded
    @POST
    fun fetchUpdateInfo(
        @Url url: String,
        @Field("platform") platform: String,
        @Field("app_key") appKey: String,
        @Field("version") version: String,
        @Field("channel") channel: String
    ): Observable<Response<BBListResponse<UpdateDataBean>>>
}
