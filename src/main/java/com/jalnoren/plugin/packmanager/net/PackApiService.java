package com.jalnoren.plugin.packmanager.net;

import com.jalnoren.plugin.packmanager.data.bean.CinemaBannerItem;
import com.jalnoren.plugin.packmanager.data.bean.VideoAlbumItem;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.POST;

/**
 * Function：游戏箱网络请求接口
 */
public interface PackApiService {

    /**
     *  获取城市视频专辑列表
     * */
    @POST("v4/city/getAlbumList")

    Observable<Response<BBListResponse<VideoAlbumItem>>> getCityVideoAlbumList();

    /**
     * 获取城市banner列表
     */
    @POST("v4/city/getCinemaBanner")
    Observable<Response<BBListResponse<CinemaBannerItem>>> getCinemaBanner();

}
