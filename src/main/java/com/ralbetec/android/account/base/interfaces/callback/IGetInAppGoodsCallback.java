/*
 * Adds to the shared request callback a success hook that receives the user's bought in-app goods.
 */
package com.ralbetec.android.account.base.interfaces.callback;

import com.ralbetec.android.account.base.bean.InAppGoodsInfo;
import java.util.List;

/**
 * 用户已购内购商品
 */
public interface IGetInAppGoodsCallback extends ICallBack {
    void onGetInAppGoodsSuccess(List<InAppGoodsInfo> inAppGoodsInfos);
}
