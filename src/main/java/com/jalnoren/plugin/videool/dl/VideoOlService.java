package com.jalnoren.plugin.videool.dl;

import com.jalnoren.bean.BaseNetBean;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Description :在线视频接口
 */
public interface VideoOlService {

    /**
     * 获取视频
     */
    @POST
    @FormUrlEncoded
    Observable<BaseRespBean<List<VideoItemBean>>> getVideoList(@Url String url, @Field("id") int id);

    /**
     * 获取视频列表
     */
    @POST
    @FormUrlEncoded
    Observable<BaseRespBean<List<VideoItemBean>>> getVideoListByLang(@Url String url, @Field("app_key") String key, @Field("lang") String lang);

    /**
     * 获取视频信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseNetBean<VideoInfoBean>> getVideoInfo(@Url String url, @Field("video_id") String videoId);

    /**
     * 获取视频信息
     */
    @POST
    @FormUrlEncoded
    Observable<BaseRespBean<VideoInfoBean>> getVideoDetail(@Url String url, @Field("video_id") String videoId);
}
