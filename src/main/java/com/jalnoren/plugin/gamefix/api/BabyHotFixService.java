/*
 * Declares one form-encoded POST call that sends the locally held 2D and 3D resource versions to a
 * URL given by the caller and emits the parsed hot-fix response as an RxJava Observable.
 */
package com.jalnoren.plugin.gamefix.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The version3dh parameter is sent under the form field name version3d.
 */
public interface BabyHotFixService {

    /**
     * 检查2D、3D热修复资源
     *
     * @param url        请求地址
     * @param version2d  2d资源本地现有版本
     * @param version3dh 3d资源本地现有版本
     * @return 接口返回
     */
    @FormUrlEncoded
    @POST
    Observable<BabyHotFixResponseBean> checkHotFix(@Url String url,
                                                   @Field("version2d") String version2d,
                                                   @Field("version3d") String version3dh);
}
