/*
 * Gson model of the default game list: each item has an app key, a map of names keyed by language,
 * and an md5 string.
 */
package com.ralbetec.jalnoren.packmanager.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * assets 中 res/subModules/default_game.json 的结构
 */
public class DefaultPackInfo {

    /**
     * Read from the JSON array named item; if the array is absent, the list stays null.
     */
    @SerializedName("item")
    public List<DefaultPackInfoItem> defaultGameInfoItems;

    public static class DefaultPackInfoItem {
        @SerializedName("app_key")
        public String appKey;
        /**
         * 语言 -> 名称
         */
        @SerializedName("app_name")
        public Map<String, String> appName;
        @SerializedName("md5")
        public String md5;
    }
}
