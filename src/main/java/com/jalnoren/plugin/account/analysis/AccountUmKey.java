/*
 * Reuses the AccountAiolos event keys for Umeng and holds the single Umeng event id that
 * recordUmengEvent sends under.
 */
package com.jalnoren.plugin.account.analysis;

/**
 * Description :友盟相关Key
 */
public interface AccountUmKey {

    //弹窗显示
    String dialogShowUmengKey = AccountAiolos.dialogShowEvent;
    //点击关闭弹窗
    String dialogCloseUmengKey = AccountAiolos.dialogCloseEvent;
    //点击保存宝宝信息
    String babyInfoSaveUmengKey = AccountAiolos.babyInfoSaveEvent;

    String umengEventId = "a2a21adf5a184962af29f966b01e046e";
}
