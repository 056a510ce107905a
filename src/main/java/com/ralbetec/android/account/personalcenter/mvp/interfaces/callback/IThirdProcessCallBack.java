/*
 * One success method per IThirdProcess action: bind gives the type and a name, detail gives a
 * string map, the list gives bound type numbers, and removal echoes the type.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import java.util.List;
import java.util.Map;

/**
 * 第三方帐号绑定
 */
public interface IThirdProcessCallBack extends ICallBack {
    void bindLoginByThirdSuccess(int bindType, String name);

    void getBindLoginDetailInfoSuccess(Map<String, String> info);

    void getBindLoginInfoSuccess(List<Integer> bindTypes);

    void removeBindLoginSuccess(int bindType);
}
