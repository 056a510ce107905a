/*
 * Result of a third-party authorization: onSuccess with the account data, or onFail with a
 * message.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean;

/**
 * 第三方授权结果
 */
public interface IThirdAccountCheckLinstener {
    void onSuccess(ThirdLoginDataBean data);

    void onFail(String errMsg);
}
