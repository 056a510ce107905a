/*
 * Receives the one-tap authorization result as a code and a string.
 */
package com.ralbetec.jalnoren.account.core.listener;

/**
 * 一键登录授权结果
 */
public interface IShanyanLoginAuthCallback {
    void onResult(int code, String result);
}
