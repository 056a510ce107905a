/*
 * Declares the parent-center HTTP endpoints as a Retrofit interface whose calls return RxJava 1
 * Observables. Paths come from ParentConstants.ApiPaths and are resolved against the base URL of
 * whatever Retrofit instance builds it. One form-encoded POST sends feedback, and three GETs fetch
 * lists wrapped in BaseRespBean.
 */
package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.parentcenter.bean.ContactBean;
import com.jalnoren.plugin.parentcenter.bean.QuestionBean;
import com.jalnoren.plugin.parentcenter.bean.VideoZipBean;
import com.jalnoren.plugin.parentcenter.common.ParentConstants.ApiPaths;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ParentService {

    @FormUrlEncoded
    @POST(ApiPaths.FEEDBACK_ADD_PATH)
    Observable<BaseRespBean> addFeedback(
            @Field("equip_id") String equipId,
            @Field("tel") String tel,
            @Field("equip_name") String equipName,
            @Field("contact") String contact,
            @Field("wrong_type") String wrongType,
            @Field("suggest_discrib") String suggestDiscrib,
            @Field("app_name") String appName,
            @Field("version") String version,
            @Field("system_version") String systemVersion,
            @Field("date") String date,
            @Field("directory") String directory
    );

    @GET(ApiPaths.QUESTION_PATH)
    Observable<BaseRespBean<List<QuestionBean>>> getQuestions();

    @GET(ApiPaths.CONTACT_PATH)
    Observable<BaseRespBean<List<ContactBean>>> getContacts();

    @GET(ApiPaths.ZIP_ADDRESS_PATH)
    Observable<BaseRespBean<List<VideoZipBean>>> getZipAddress();
}
