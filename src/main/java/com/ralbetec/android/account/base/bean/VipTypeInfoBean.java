/*
 * A read-only VIP entry; check vipType and vipExpiry together, since an entry of type 1 can still
 * be expired.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 会员类型信息：vipType 1 为会员，vipExpiry 0 未过期、1 已过期
 */
public class VipTypeInfoBean {
    private int vipType;
    private int vipExpiry;
    private long vipStartTime;
    private long vipEndTime;

    public int getVipType() {
        return vipType;
    }

    public int getVipExpiry() {
        return vipExpiry;
    }

    public long getVipStartTime() {
        return vipStartTime;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }
}
