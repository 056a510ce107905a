/*
 * Builds the baby-profile requests of the account center. Listing, adding and modifying are each
 * one post to the default BBAccountCenter, with the data typed as BabyInfoList or BabyInfoModify.
 * The model keeps no state, so its calls can come in any order.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoList;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoModify;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 宝宝资料；birthday 为秒
 */
public class BabyInfoModel {

    public Observable<BaseResponse<BabyInfoList>> getBabyInfoList() {
        return center().post("accountcenter/baby/list", BabyInfoList.class);
    }

    public Observable<BaseResponse<BabyInfoModify>> addBabyInfo(long birthday, String babyName, int babyGender, String avatarURL) {
        return center().post("accountcenter/baby/add", BabyInfoModify.class, "birthday", birthday, "babyName", babyName, "babyGender", babyGender, "avatarURL", avatarURL);
    }

    /**
     * Sends the same fields as addBabyInfo plus babyID, which names the record to change, and uses
     * the same birthday unit.
     */
    public Observable<BaseResponse<BabyInfoModify>> modifyBabyInfo(long babyID, long birthday, String babyName, int babyGender, String avatarURL) {
        return center().post("accountcenter/baby/modify", BabyInfoModify.class, "babyID", babyID, "birthday", birthday, "babyName", babyName, "babyGender", babyGender, "avatarURL", avatarURL);
    }

    /**
     * Looked up on every request rather than stored, so whatever getDefault returns at call time
     * serves that request.
     */
    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
