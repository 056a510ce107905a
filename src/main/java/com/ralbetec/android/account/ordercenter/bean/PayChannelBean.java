/*
 * Wraps the list of payment channels offered, each with an ID and a type.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

/**
 * 支付通道列表
 */
public class PayChannelBean {
    private List<PayChannelInfo> payChannelList;

    public List<PayChannelInfo> getPayChannelList() {
        return payChannelList;
    }
}
