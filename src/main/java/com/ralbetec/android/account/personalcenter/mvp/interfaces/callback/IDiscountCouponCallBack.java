/*
 * Delivers one DiscountCouponBean on success and declares nothing for failure itself.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 优惠券
 */
public interface IDiscountCouponCallBack extends ICallBack {
    void onSuccess(DiscountCouponBean bean);
}
