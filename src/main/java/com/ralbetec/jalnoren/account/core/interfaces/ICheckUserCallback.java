/*
 * Result of a login check: onSuccess with the response data, or onError with a code and message.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean;

/**
 * 登录态检测结果；code 1 为登录已过期
 */
public interface ICheckUserCallback {
    void onSuccess(LoginInfoBean loginInfoBean);

    void onError(int code, String msg);
}
