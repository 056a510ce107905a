/*
 * Every hook has an empty default, so callers override only what they need. BasePresenter's
 * helpers call showLoadingDialog, then hideLoadingDialog followed by onAfter, and fail for errors
 * not handled elsewhere.
 */
package com.ralbetec.android.account.base.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 请求回调：加载框、错误、提示与重新登录；均为空实现，按需覆写
 */
public interface ICallBack {

    default void showLoadingDialog() {
    }

    default void hideLoadingDialog() {
    }

    default void fail(ErrorEntity error) {
    }

    default void showToast(String msg) {
    }

    /**
     * 需要验证码验证登录
     */
    default void needSmsCodeCheckLogin() {
    }

    /**
     * 登录失效，需要重新登录
     */
    default void reLogin() {
    }

    /**
     * 请求结束
     */
    default void onAfter() {
    }

    /**
     * 每个错误处理完后都会收到完整的错误信息
     */
    default void fullErrorInfo(ErrorEntity error) {
    }
}
