package com.ralbetec.jalnoren.network.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a header map into the text that is encrypted into ClientHeaderInfo. Keys are sorted so
 * the same map always gives the same text.
 */
public class Header {

    /**
     * "k1=v1&k2=v2".
     *
     * @param encode    URL-encode the values
     * @param skipEmpty leave out entries whose value is empty
     */
    public static String mapToString(boolean encode, Map<String, String> map, boolean skipEmpty) {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            String value = entry.getValue();
            if (skipEmpty && TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    /**
     * The same entries as a JSON object.
     */
    public static String mapToJsonString(boolean encode, Map<String, String> map, boolean skipEmpty) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
                String value = entry.getValue();
                if (skipEmpty && TextUtils.isEmpty(value)) {
                    continue;
                }
                try {
                    json.put(entry.getKey(), encode ? encode(value) : value);
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
