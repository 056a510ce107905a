/*
 * Declares the two POST calls that fetch video lists as a Retrofit interface: each sends a
 * caller-built RequestBody and emits, through an RxJava Observable, the full Retrofit Response
 * wrapping a BBListResponse of info or item beans.
 */
package com.jalnoren.plugin.videool.api;

import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 处理视频请求的接口
 */
public interface VideoApi {

    String SUPER_VIDEO_PATH = "get_super_video";
    String ALBUM_CONTENT_PATH = "v4/city/getAlbumContent";

    @POST(SUPER_VIDEO_PATH)
    Observable<Response<BBListResponse<VideoInfoBean>>> getSuperVideo(@Body RequestBody path);

    @POST(ALBUM_CONTENT_PATH)
    Observable<Response<BBListResponse<VideoItemBean>>> getAlbumContent(@Body RequestBody path);

}
