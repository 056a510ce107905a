/*
 * Declares two POST endpoints. Each sends a caller-built RequestBody and returns an io.reactivex
 * Observable. Wrapping the result in retrofit's Response lets callers read the HTTP status
 * alongside the BBListResponse payload.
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
 * Description : retrofit 服务器接口
 */
public interface ApiService {
    /**
     * These are relative paths, resolved against the base URL of the Retrofit instance that builds
     * this service.
     */
    String superVideoPath = "get_super_video";
    String albumContentPath = "v4/city/getAlbumContent";

    /**
     * 获取视频信息
     */
    @POST(superVideoPath)
    Observable<Response<BBListResponse<VideoInfoBean>>> getSuperVideo(@Body RequestBody body);

    /**
     * 获取专辑视频列表
     */
    @POST(albumContentPath)
    Observable<Response<BBListResponse<VideoItemBean>>> getAlbumContent(@Body RequestBody body);
}
