/*
 * Static text helpers: one turns a millisecond duration into a Chinese minute-range label, the
 * other pulls an app key from a URL's "app_key/" path segment or falls back to the package name.
 */
package com.jalnoren.plugin.videool.util;

import android.text.TextUtils;

import com.jalnoren.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoTextUtil {




    /**
     * Under one minute gives a fixed label, 15 to 25 minutes use five-minute bands, and 25 or more
     * one label. Other values get a one-minute range: 150000 ms gives 2, so "2-3分钟".
     */
    public static String formatDurationRange(long duration) {
        if (duration < 60 * 1000) {
            return "1分钟";
        }
        if (duration >= 25 * 60 * 1000) {
            return "25分钟以上";
        }else if (duration >= 15 * 60 * 1000 && duration < 20 * 60 * 1000 ) {
            return "15分钟-20分钟";
        }else if (duration >= 20 * 60 * 1000 && duration < 25 * 60 * 1000 ) {
            return "20分钟-25分钟";
        } else {
            long first = duration / (60 * 1000);
            String firstString = "" + first;
            first++;
            String secondString = "" + first;
            return firstString + "-" + secondString + "分钟";
        }
    }

    public static String extractAppKey(String website) {

        String appKey = null;

        if (TextUtils.isEmpty(website)) {
            return App.get().getPackageName();
        } else {

            if (website.startsWith("http")) {

                // Matches "app_key/" followed by dot-separated identifiers:
                // ".../app_key/com.demo.app/x" gives "com.demo.app". An http address without a
                // match returns null, and non-http input is returned unchanged.
                Pattern p = Pattern.compile("app_key/([a-zA-Z_][a-zA-Z0-9_]*[.])*([a-zA-Z_][a-zA-Z0-9_]*)");
                Matcher matcher = p.matcher(website);
                if (matcher.find()) {
                    String tagFind = matcher.group();

                    appKey = tagFind.replace("app_key/", "");
                }


            } else {
                appKey = website;
            }
        }

        return appKey;
    }
}
