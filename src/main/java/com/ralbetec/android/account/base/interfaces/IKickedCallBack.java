/*
 * A single callback, run when this device's login is taken over elsewhere.
 */
package com.ralbetec.android.account.base.interfaces;

/**
 * 当前设备的登录被挤下线
 */
public interface IKickedCallBack {
    void onKicked();
}
