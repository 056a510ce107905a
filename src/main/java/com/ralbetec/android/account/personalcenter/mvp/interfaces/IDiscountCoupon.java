package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IDiscountCouponCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IVouchersCallBack;

/**
 * Coupon claim, exchange and listing calls. Each one reports its result to the callback passed in.
 */
public interface IDiscountCoupon {

    /**
     * 优惠券、超级VIP商品券领取
     * @param vipId
     * @param callBack
     */
    void getVoucher(long vipId, IDiscountCouponCallBack callBack);


    /**
     * 优惠券兑换
     * @param code
     * @param callBack
     */
    void exchangeVoucher(String code, IDiscountCouponCallBack callBack);

    /**
     * 获取优惠券领取结果
     * @param callBack
     */
    void getVoucherResultList(IDiscountCouponCallBack callBack);

    /**
     * 获取超级VIP商品券
     * @param callBack
     */
    void getSuperVIPGoodsVoucherList(IDiscountCouponCallBack callBack);

    /**
     * 获取超级VIP会员券
     * @param callBack
     */
    void getSuperVIPVoucherList(IDiscountCouponCallBack callBack);

    /**
     *
     * 获取VIP专享券
     * @param callBack
     */
    void vipVoucherList(long vipId, int age, IDiscountCouponCallBack callBack);

    /**
     * Unlike the other methods, results come back through IVouchersCallBack. type is passed as a
     * free-form string.
     */
    void getVouchers(String type, IVouchersCallBack callBack);

}
