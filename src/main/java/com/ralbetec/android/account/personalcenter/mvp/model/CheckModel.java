/*
 * Wraps the parent-password check as one stateless post to the default account center.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 家长密码校验
 */
public class CheckModel {

    /**
     * The password goes out under the name keyword, and the data part is requested as a plain
     * Object.
     */
    public Observable<BaseResponse> checkKeyWordRight(String parentPassword) {
        return center().post("accountcenter/check/keyword", Object.class, "keyword", parentPassword);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
