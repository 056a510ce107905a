/*
 * Issues the voucher requests of the account center: exchanging a code, claiming a package, and
 * fetching several voucher lists. Each is one stateless post to the default BBAccountCenter. Every
 * method but getVouchers types its data as DiscountCouponBean.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 优惠券：领取、兑换、列表
 */
public class DiscountCouponModel {

    public Observable<BaseResponse<DiscountCouponBean>> exchangeVoucher(String code) {
        return center().post("accountcenter/voucher/exchange", DiscountCouponBean.class, "code", code);
    }

    public Observable<BaseResponse<DiscountCouponBean>> getVoucher(long packId) {
        // The Java parameter packId travels under the name packageID, so the request field name
        // and the parameter name differ.
        return center().post("accountcenter/voucher/get", DiscountCouponBean.class, "packageID", packId);
    }

    public Observable<BaseResponse<DiscountCouponBean>> vipVoucherList(long skuId, int pageType) {
        // skuID and pageType narrow the VIP list, and no other call here sends pageType.
        return center().post("accountcenter/voucher/vip", DiscountCouponBean.class, "skuID", skuId, "pageType", pageType);
    }

    public Observable<BaseResponse<DiscountCouponBean>> getVoucherResultList() {
        return center().post("accountcenter/voucher/result", DiscountCouponBean.class);
    }

    public Observable<BaseResponse<DiscountCouponBean>> getSuperVIPVoucherList() {
        return center().post("accountcenter/voucher/supervip", DiscountCouponBean.class);
    }

    public Observable<BaseResponse<DiscountCouponBean>> getSuperVIPGoodsVoucherList() {
        return center().post("accountcenter/voucher/supervipgoods", DiscountCouponBean.class);
    }

    /**
     * Unlike its siblings, this call returns a raw BaseResponse with Object data.
     */
    public Observable<BaseResponse> getVouchers(String voucherGroupId) {
        return center().post("accountcenter/voucher/group", Object.class, "voucherGroupID", voucherGroupId);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
