/*
 * Fetches the user's purchased in-app goods as one stateless post to the default account center,
 * reading the data as InAppGoodsListBean.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 用户权益：已购内购商品
 */
public class UserEquityModel {

    public Observable<BaseResponse<InAppGoodsListBean>> getInAppUserEquity() {
        return center().post("accountcenter/equity/inapp", InAppGoodsListBean.class);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
