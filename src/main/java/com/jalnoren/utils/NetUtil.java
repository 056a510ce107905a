/*
 * Answers network questions from ConnectivityManager on the application context and builds JSON
 * request bodies with Gson. Each status method prefers NetworkCapabilities of the active network
 * and falls back to the older NetworkInfo when none are available; any exception counts as no
 * network or not WiFi. getNetString and getNetworkType first check isNetActive, then isWiFiActive,
 * and only then look at the mobile subtype.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.jalnoren.app.App;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络状态（取自 ConnectivityManager）和请求体构造
 */
public class NetUtil {
    private static final String NET_WIFI = "WIFI";
    private static final String NET_TRAFFIC = "数据网络";
    private static final String NET_NONE = "无网络";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private NetUtil() {
    }

    private static ConnectivityManager manager() {
        Context context = App.get();
        // Before the application context exists there is no manager, and every status check
        // reports false.
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities capabilities() {
        ConnectivityManager cm = manager();
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        // No active network means no capabilities, which sends callers to the NetworkInfo
        // fallback.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /**
     * 当前有可用网络
     */
    public static boolean isNetActive() {
        try {
            ConnectivityManager cm = manager();
            if (cm == null) {
                return false;
            }
            NetworkCapabilities caps = capabilities();
            if (caps != null) {
                // INTERNET says the network is meant to reach the internet, not that it has been
                // validated.
                return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            // Reached when no capabilities could be read, including when there is no active
            // network at all, where info is null and the result is false.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前有可用网络（context 为应用本身时同 isNetActive()）
     */
    public static boolean isNetActive(Context context) {
        // The argument is not read; the answer comes from the application context, the same as
        // isNetActive().
        return isNetActive();
    }

    /**
     * @param checkConnected true 时要求网络已连接，false 时正在连接也算
     */
    public static boolean isNetActive(boolean checkConnected) {
        if (checkConnected) {
            return isNetActive();
        }
        try {
            ConnectivityManager cm = manager();
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Counts a network that is still connecting as active.
            return info != null && info.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWiFiActive() {
        try {
            NetworkCapabilities caps = capabilities();
            if (caps != null) {
                // True for a WiFi transport whether or not it has internet; callers check
                // isNetActive separately.
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
            ConnectivityManager cm = manager();
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 正在使用移动数据（有网且不是 WiFi）
     */
    public static boolean isUseTraffic() {
        // Any active network that is not WiFi, Ethernet included, counts as traffic.
        return isNetActive() && !isWiFiActive();
    }

    /**
     * "WIFI"、"数据网络" 或 "无网络"
     */
    public static String getNetString() {
        if (!isNetActive()) {
            return NET_NONE;
        }
        return isWiFiActive() ? NET_WIFI : NET_TRAFFIC;
    }

    /**
     * 网络类型：WIFI、2G、3G、4G、5G、MOBILE 或 NONE
     */
    public static String getNetworkType() {
        if (!isNetActive()) {
            return "NONE";
        }
        if (isWiFiActive()) {
            return "WIFI";
        }
        try {
            ConnectivityManager cm = manager();
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null) {
                // Only mobile subtypes are listed; unknown or unlisted subtypes and non-mobile
                // transports fall through to "MOBILE".
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
        }
        // Also returned when the subtype lookup throws, so a connected non-WiFi network never
        // reports "NONE".
        return "MOBILE";
    }

    /**
     * 十位（秒级）时间戳
     */
    public static String getTenDigitsTime() {
        // Integer division drops the milliseconds: 1,234,567 ms gives "1234".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static BodyBuilder createBody() {
        return new BodyBuilder();
    }

    public static BodyBuilder createRequestBody() {
        return new BodyBuilder();
    }

    /**
     * 对象转为 JSON 请求体
     */
    public static RequestBody createRequestBody(Object body) {
        // Takes any object Gson can serialize; the body is sent as application/json in UTF-8.
        return RequestBody.create(JSON, new Gson().toJson(body));
    }

    /**
     * 逐个添加参数，build 得到 JSON 请求体
     */
    public static class BodyBuilder {
        /**
         * Insertion order is kept in the JSON, and adding a key again replaces its value without
         * moving it.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        public BodyBuilder addParameter(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public RequestBody build() {
            return RequestBody.create(JSON, new Gson().toJson(params));
        }
    }
}
