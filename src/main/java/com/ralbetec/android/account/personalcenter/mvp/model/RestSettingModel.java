/*
 * Reads and writes the rest setting through two stateless posts to the default account center.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 休息设置
 */
public class RestSettingModel {

    public Observable<BaseResponse<RestSettingResult>> getRestSettings() {
        return center().post("accountcenter/rest/get", RestSettingResult.class);
    }

    public Observable<BaseResponse> setRestSettings(RestSettingReq req) {
        // Only restTime is read from RestSettingReq, and the response data is a bare Object.
        return center().post("accountcenter/rest/set", Object.class, "restTime", req.getRestTime());
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
