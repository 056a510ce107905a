/*
 * Declares fetching the user's in-app goods through IGetInAppGoodsCallback, the callback
 * InAppPurchaseModelPresenter also uses.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback;

/**
 * 用户权益：已购内购商品
 */
public interface IUserEquity {

    void getInAppGoods(IGetInAppGoodsCallback callback);
}
