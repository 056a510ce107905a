/*
 * Wraps the coupon list; its entries are untyped Objects that callers must interpret.
 */
package com.ralbetec.android.account.base.bean;

import java.util.List;

/**
 * 优惠券列表
 */
public class DiscountCouponBean {
    private List<Object> voucherList;

    public List<Object> getVoucherList() {
        return voucherList;
    }
}
