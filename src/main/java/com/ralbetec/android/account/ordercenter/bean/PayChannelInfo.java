/*
 * Identifies one payment channel by ID and numeric type, both read-only.
 */
package com.ralbetec.android.account.ordercenter.bean;

/**
 * 支付通道；channelType 211 为 Google 支付
 */
public class PayChannelInfo {
    private int channelID;
    private int channelType;

    public int getChannelID() {
        return channelID;
    }

    public int getChannelType() {
        return channelType;
    }
}
