/*
 * Callback for third-party authorization: the login data on success, or an error message.
 */
package com.ralbetec.jalnoren.account.base.interfaces;

import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean;

/**
 * 第三方授权结果
 */
public interface IThirdAccountCheckLinstener {
    void onSuccess(ThirdLoginDataBean data);

    void onFail(String errMsg);
}
