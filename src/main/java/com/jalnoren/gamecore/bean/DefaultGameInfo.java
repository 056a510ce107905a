/*
 * Gson model for a default-game list read from the "item" array, where each entry pairs an app_key
 * with a map of localized app names.
 */
package com.jalnoren.gamecore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class DefaultGameInfo {

    @SerializedName("item")
    public List<DefaultGameInfoItem> defaultGameInfoItems;

    public static class DefaultGameInfoItem {
        @SerializedName("app_key")
        public String appKey;
        @SerializedName("app_name")
        public Map<String, String> appName;//多语言名字
    }
}
