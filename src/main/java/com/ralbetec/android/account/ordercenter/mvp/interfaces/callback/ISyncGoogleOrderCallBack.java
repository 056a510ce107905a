/*
 * Receives the result list from syncOrder, which passes the reply data through unchanged, null
 * included.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import java.util.List;

/**
 * 同步 Google 订单
 */
public interface ISyncGoogleOrderCallBack extends ICallBack {
    void syncSuccess(List<SyncTradeResultBean> results);
}
