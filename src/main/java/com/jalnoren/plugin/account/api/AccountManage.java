/*
 * Declares the member redemption endpoints as a Retrofit service and builds it from the account
 * network manager. get asks that manager to create the interface again on every call. The POST
 * takes a ready-made RequestBody, so callers serialize the code themselves; both calls return
 * RxJava 1 Observables whose BaseRespBean wraps a list.
 */
package com.jalnoren.plugin.account.api;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.account.bean.ExchangeLogBean;
import com.jalnoren.plugin.account.bean.ExchangeVipBean;
import com.jalnoren.plugin.account.common.AccountConstants;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 会员兑换接口，走帐号服务的网络
 */
public class AccountManage {

    public interface Service {
        @POST(AccountConstants.URL.exchangeVip)
        Observable<BaseRespBean<List<ExchangeVipBean>>> sendExchangeVip(@Body RequestBody body);

        @GET(AccountConstants.URL.exchangeLog)
        Observable<BaseRespBean<List<ExchangeLogBean>>> getExchangeLog();
    }

    public static Service get() {
        return BBNetWorkHelper.getAccountNetWorkManager().create(Service.class);
    }
}
