/*
 * Binds, unbinds and inspects the third-party logins of the account through the default
 * BBAccountCenter. The binding calls read their data as a nested BaseResponse. The two info calls
 * pass Gson TypeToken types so that the generic Map and List results keep their element types,
 * which a plain Class argument cannot carry.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;
import java.util.List;
import java.util.Map;


/**
 * 第三方帐号绑定与解绑
 */
public class ThirdProcessModel {

    public Observable<BaseResponse<BaseResponse>> bindLoginByThird(int bindType, String openCode, String openSid, long oAuthCode, String subCode) {
        // oAuthCode is a long sent under the name OAuthCode. bindType is the same int that
        // removeBindLogin takes.
        return center().post("accountcenter/third/bind", BaseResponse.class, "bindType", bindType, "openCode", openCode, "openSid", openSid, "OAuthCode", oAuthCode, "subCode", subCode);
    }

    public Observable<BaseResponse<Map<String, String>>> bindLoginDetailInfo() {
        // The anonymous TypeToken subclass keeps Map<String, String> available at runtime; passing
        // Map.class would lose the key and value types.
        return center().post("accountcenter/third/bindinfo/detail", new TypeToken<Map<String, String>>() { }.getType());
    }

    public Observable<BaseResponse<List<Integer>>> bindLoginInfo() {
        // In the same way, this captures List<Integer> for the bind-info list.
        return center().post("accountcenter/third/bindinfo", new TypeToken<List<Integer>>() { }.getType());
    }

    public Observable<BaseResponse<BaseResponse>> bindOpenLoginHms(String openId, String displayName, String accessToken, String serverAuthCode, String idToken) {
        return center().post("accountcenter/third/bind/hms", BaseResponse.class, "openID", openId, "displayName", displayName, "accessToken", accessToken, "serverAuthCode", serverAuthCode, "idToken", idToken);
    }

    public Observable<BaseResponse> removeBindLogin(int bindType) {
        return center().post("accountcenter/third/unbind", Object.class, "bindType", bindType);
    }

    public Observable<BaseResponse<BaseResponse>> bindOpenLoginMi(String openId, String nick, String userName, String type) {
        return center().post("accountcenter/third/bind/mi", BaseResponse.class, "openID", openId, "nickName", nick, "userName", userName, "type", type);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
