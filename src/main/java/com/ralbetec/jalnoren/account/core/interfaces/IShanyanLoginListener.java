package com.ralbetec.jalnoren.account.core.interfaces;

/**
 * 一键登录流程的结果
 */
public interface IShanyanLoginListener {
    /** 登录成功 */
    void onSuccess();

    /** 流程结束（成功或失败都会回调） */
    void onEnd();

    /** 用户切换到短信登录 */
    void onSwitch();

    /** 用户取消 */
    void onCancel();
}
