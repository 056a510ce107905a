/*
 * Retrofit interface for posting a feedback form, returning an RxJava Observable that wraps the
 * raw Retrofit Response, so callers see the HTTP status as well as the parsed BaseRespBean body.
 */
package com.jalnoren.plugin.rate.feedback;

import com.jalnoren.bean.BaseRespBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST()
    Observable<Response<BaseRespBean>> submitFeedback(@Url String url,
                                                      @Field("equip_id") String equipId,
                                                      @Field("tel") String phone,
                                                      @Field("equip_name") String name,
                                                      @Field("contact") String contact,
                                                      @Field("wrong_type") String feedbackType,
                                                      @Field("suggest_discrib") String feedbackContent,
                                                      @Field("app_name") String appName,
                                                      @Field("version") String version,
                                                      @Field("system_version") String osVersion,
                                                      @Field("date") String date);

}
