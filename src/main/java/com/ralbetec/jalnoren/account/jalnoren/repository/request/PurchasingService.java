/*
 * A Retrofit interface for the VIP goods list. getVipGoodsList returns an RxJava Observable of the
 * raw HTTP response, so callers can read the status before the wrapped list response.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.request;

import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * 已购会员商品
 */
public interface PurchasingService {

    @GET("user/vip_goods_list")
    Observable<Response<BBListResponse<InAppOrderBean>>> getVipGoodsList();


    class Build {
        /**
         * Builds the service from BBNetWorkHelper's user network manager, which requests such as
         * user/vip_goods_list are sent through.
         */
        public static PurchasingService getService() {
            return BBNetWorkHelper.getUserNetWorkManager().create(PurchasingService.class);
        }

    }
}
