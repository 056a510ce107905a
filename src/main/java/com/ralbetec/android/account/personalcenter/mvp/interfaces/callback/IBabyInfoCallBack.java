/*
 * One callback for all IBabyInfo calls: list reads get the list, while add and modify get
 * argument-free success signals.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import java.util.List;

/**
 * 宝宝资料
 */
public interface IBabyInfoCallBack extends ICallBack {
    void getBabyInfoList(List<BabyInfo> babyInfoList);

    void onAddBabyInfoSuccess();

    void onModifyBabyInfoSuccess();
}
