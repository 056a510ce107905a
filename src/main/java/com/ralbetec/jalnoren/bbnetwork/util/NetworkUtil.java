package com.ralbetec.jalnoren.bbnetwork.util;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.InitCallback;

import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;

public class NetworkUtil {

    /**
     * The one setting every server address of the app derives from. The start runner and the
     * tests set it after starting the local server; unset, it points at this machine.
     */
    public static final String SERVER_BASE_PROPERTY = "jalnoren.server.base";
    public static final String DEFAULT_SERVER_BASE = "http://127.0.0.1:8080";

    private static InitCallback sInitCallback;

    /**
     * Scheme, host and port of the server, without a trailing slash, e.g. http://127.0.0.1:8080.
     */
    public static String getServerBase() {
        String base = System.getProperty(SERVER_BASE_PROPERTY, DEFAULT_SERVER_BASE);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * Moves an address the code names onto the server: scheme, host and port come from the
     * setting, path and query stay. A relative path is appended to the server base.
     */
    public static String toServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(getServerBase());
        if (base == null) {
            return url;
        }
        if (parsed == null) {
            return getServerBase() + (url.startsWith("/") ? url : "/" + url);
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public static void setInitCallback(InitCallback initCallback) {
        sInitCallback = initCallback;
    }

    public static InitCallback getInitCallback() {
        return sInitCallback;
    }

    public static void uncaughtException(String tag, Throwable throwable) {
        LogUtil.e(tag, String.valueOf(throwable));
    }

    /**
     * Offset of the device time zone, e.g. "GMT+08:00".
     */
    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        int minutes = tz.getOffset(System.currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format("GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /**
     * Lets the host add its own entries to the ClientHeaderInfo map.
     */
    public static void initClientHeaderInfo(Map<String, String> headerMap) {
        if (sInitCallback != null && headerMap != null) {
            sInitCallback.initClientHeaderInfo(headerMap);
        }
    }
}
