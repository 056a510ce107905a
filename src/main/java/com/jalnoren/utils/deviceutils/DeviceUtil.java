package com.jalnoren.utils.deviceutils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnoren.app.App;
import com.jalnoren.utils.UIUtil;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备信息与震动
 */
public class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * 设备 ID：ANDROID_ID，取不到时用应用生成的 UUID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? UIUtil.getUUID() : id;
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) App.get().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }

    /**
     * wlan0 的 MAC 地址，取不到时为空串
     */
    public static String getLocalMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getVersionName() {
        return App.get().versionName;
    }

    /**
     * 设备信息 JSON：品牌、型号、系统版本、应用版本、语言、国家
     */
    public static String getDeviceInfo() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("versionName", App.get().versionName);
        info.put("versionCode", String.valueOf(App.get().versionCode));
        info.put("language", UIUtil.getLanguage());
        info.put("country", UIUtil.getCountry());
        info.put("deviceId", getDeviceId(App.get()));
        return new Gson().toJson(info);
    }
}
