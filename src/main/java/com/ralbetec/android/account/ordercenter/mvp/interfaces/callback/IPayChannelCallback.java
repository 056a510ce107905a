/*
 * Passed with appGetPayChannelList requests to the inherited getPayChannelList, and delivers
 * channels as a list of PayChannelInfo.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import java.util.List;

/**
 * 支付通道列表
 */
public interface IPayChannelCallback extends ICallBack {
    void payChannel(List<PayChannelInfo> list);
}
