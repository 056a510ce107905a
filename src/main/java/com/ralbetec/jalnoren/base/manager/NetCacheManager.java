/*
 * Stores string cache entries in a preferences file whose userMMKV hook returns true, keyed by a
 * category (master), an optional id and a language. Every key has the form master + "$$" + id +
 * "$$" + lang, where a null or empty lang becomes LanguageUtil.getLanguage(). The same id cached
 * under two languages is therefore two separate entries. getKeyList recovers the ids by filtering
 * all stored keys on that header and footer.
 */
package com.ralbetec.jalnoren.base.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：网络数据缓存管理类，支持App内多语言的包缓存
 */
public class NetCacheManager {
    private static NetCacheManager INSTANCE = new NetCacheManager();

    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * PackSpUtil 支持App内多语言的包缓存
     */
    PackNetCacheSp cacheSp;

    public NetCacheManager() {
        cacheSp = new PackNetCacheSp();
    }

    /**
     * 保存网络缓存数据
     *
     * @param master 对应缓存种类的serPageName
     * @param key    对应缓存种类的ID，如packId
     * @param value  缓存数据的值
     */
    public void saveData(String master, String key, String value) {
        // An empty master ignores the write, and the getters return the default value.
        if (TextUtils.isEmpty(master)) {
            return;
        }
        // Example: saveData("home", "12", "v") with current language "en" stores "v" under
        // "home$$12$$en".
        cacheSp.putString(getparam(master, key, null), value);
    }

    /**
     * 获取网络缓存数据的值
     *
     * @param master   对应缓存种类的serPageName
     * @param key      对应缓存种类的ID，如packId
     * @param defValue 默认值
     * @return
     */
    public String getData(String master, String key, String defValue) {
        if (TextUtils.isEmpty(master)) {
            return defValue;
        }
        return cacheSp.getString(getparam(master, key, null), defValue);
    }

    /**
     * 保存网络缓存数据
     *
     * @param master 对应缓存种类的serPageName
     * @param key    对应缓存种类的ID，如packId
     * @param value  缓存数据的值
     * @param lang   语言种类，为null时，会获取全局语言种类
     */
    public void saveData(String master, String key, String lang, String value) {
        if (TextUtils.isEmpty(master)) {
            return;
        }
        cacheSp.putString(getparam(master, key, lang), value);
    }

    /**
     * 获取网络缓存数据的值
     *
     * @param master   对应缓存种类的serPageName
     * @param key      对应缓存种类的ID，如packId
     * @param lang     语言种类，为null时，会获取全局语言种类
     * @param defValue 默认值
     * @return
     */
    public String getData(String master, String key, String lang, String defValue) {
        if (TextUtils.isEmpty(master)) {
            return defValue;
        }
        return cacheSp.getString(getparam(master, key, lang), defValue);
    }

    /**
     * 获取某个种类下所有缓存过的Key值(针对全局语言种类下)
     *
     * @param master 对应缓存种类的serPageName
     * @return
     */
    public List<String> getKeyList(String master) {
        return getKeyList(master, null);
    }

    /**
     * 获取某个种类下所有缓存过的Key值
     *
     * @param master 对应缓存种类的serPageName
     * @param lang   语言种类，为null时，会获取全局语言种类
     * @return
     */
    public List<String> getKeyList(String master, String lang) {
        if (TextUtils.isEmpty(master)) {
            return null;
        }
        List<String> list = null;
        // Scans every key in the cache file, not just this category.
        List<String> allList = cacheSp.allKeys();
        if (allList != null && allList.size() != 0) {
            list = new ArrayList<>();
            for (String itemKey : allList) {
                if (TextUtils.isEmpty(itemKey)) {
                    continue;
                }
                // Header and footer are rebuilt for each key, so the current language is read on
                // each pass when lang is empty.
                String header = getHeader(master);
                String footer = getFooter(lang);
                // Returns null when master is empty or the store has no keys, and an empty list
                // when no key matches. An entry saved with an empty id comes back as "".
                if (itemKey.startsWith(header) && itemKey.endsWith(footer)) {
                    // replace removes every occurrence of the header and footer text, not only the
                    // prefix and suffix, so an id containing either text comes back shortened.
                    itemKey = itemKey.replace(header, "").replace(footer, "");
                    list.add(itemKey);
                }
            }
        }
        return list;
    }

    private String getparam(String master, String key, String lang) {
        // With no id, each category and language share one slot, such as "home$$$$en".
        if (TextUtils.isEmpty(key)) {
            return getHeader(master) + getFooter(lang);
        }
        return getHeader(master) + key + getFooter(lang);
    }

    private String getHeader(String master) {
        return master + "$$";
    }

    private String getFooter(String lang) {
        if (TextUtils.isEmpty(lang)) {
            lang = LanguageUtil.getLanguage();
        }
        return "$$" + lang;
    }

    /**
     * 网络缓存数据保存的类，使用mmkv
     */
    class PackNetCacheSp extends BaseSpUtil {

        @Override
        protected String getSpName() {
            // Name of the cache file shared by every entry of this manager.
            return "common_net_cache_manager";
        }

        @Override
        protected boolean userMMKV() {
            return true;
        }
    }
}
