package com.ralbetec.jalnoren.account.core;

import android.app.Application;

import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Settings of the old phone account: the application, this device's id (sent with logins and
 * login checks) and whether the keychain is also written to external storage.
 */
public class AccountConfig {
    public static Application app = BBHelper.getApplication();
    public static String deviceId = app == null ? null : DeviceUtil.getDeviceId(app);
    public static boolean writeSDCard;

    public static Application getApp() {
        return app;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
