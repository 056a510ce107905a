/*
 * Reports the Firebase Messaging SDK name and version for this module, both as a one-entry map
 * built fresh on each call and as tags on each log line.
 */
package com.jalnoren.plugin.fcmpush;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Map;

class FcmHelper {

    public static String sdkName = "firebase_messaging";
    public static String logTag = "SdkInit";
    public static String sdkVersion = "20.1.0";

    public static Map<String, String> getSdkVersions() {
        Map<String, String> map = new HashMap<>();
        map.put(sdkName, sdkVersion);
        return map;
    }

    public static void log2(String msg) {
        LogUtil.addTags(logTag, sdkName, sdkVersion).log(msg);
    }
}
