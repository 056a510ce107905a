package com.ralbetec.jalnoren.main.net;

import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CityApiService {

    /**
     * 用户反馈
     *
     * @param url 接口地址
     * @param equip_id 设备id
     * @param tel 联系电话
     * @param equip_name 设备名字
     * @param contact 联系人
     * @param type 反馈类型
     * @param suggest_discrib 问题描述
     * @param app_name App名字
     * @param version 版本号
     * @param system_version 系统版本
     * @param date 提交时间
     * @return Observable
     */
    @FormUrlEncoded
    @POST()
    Observable<Response<BBResponse>> postFeedback(@Url String url,
                                                  @Field("equip_id") String equip_id,
                                                  @Field("tel") String tel,
                                                  @Field("equip_name") String equip_name,
                                                  @Field("contact") String contact,
                                                  @Field("wrong_type") String type,
                                                  @Field("suggest_discrib") String suggest_discrib,
                                                  @Field("app_name") String app_name,
                                                  @Field("version") String version,
                                                  @Field("system_version") String system_version,
                                                  @Field("date") String date);
}
