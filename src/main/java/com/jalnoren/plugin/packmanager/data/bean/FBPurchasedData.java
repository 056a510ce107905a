/*
 * Holds the SKUs for purchasable cities, packs and city combinations, and caches them as one JSON
 * string under a fixed key. create() parses that cache into an instance. When the cache is empty
 * or parsing yields null, it returns an empty instance instead. save() writes the current fields
 * back with Gson, and clearCache() blanks the entry. The lookup methods only read the maps.
 * getCitySku prefers the per-city SKU list in cities_v2, picked by how many packs that city has
 * had purchased, and falls back to the single SKU in cities.
 */
package com.jalnoren.plugin.packmanager.data.bean;

import android.text.TextUtils;

import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 内购商品信息
 */
public class FBPurchasedData {

    /**
     * Storage key for AppSPUtil, shared by save(), create(), clearCache() and getSkuListStr(), so
     * all four read and write the same entry.
     */
    private static final String CITY_FB_PURCHASED_CACHE_KEY = "fbPurchasedSkuInfo";
    /**
     * 内购商品
     */
    public static final String CITY_FB_PURCHASED_KEY = "purchase_items";

    /**
     * One SKU per city type, used as the fallback when cities_v2 has no usable list. Gson writes
     * each field under its field name in save(), so renaming a field stops older caches from
     * filling it.
     */
    Map<String, String> cities;

    /**
     * Ordered SKUs per city type; getCitySku picks one entry by the city's purchased pack count.
     */
    Map<String, List<String>> cities_v2;

    /**
     * Keyed by the built-day number passed to getCombinationSku.
     */
    Map<Integer, String> city_combination;

    Map<String, String> packs;

    public static void clearCache() {
        // An empty string makes create() skip parsing and return an empty instance, so this acts
        // as a reset.
        AppSPUtil.getInstance().putString(CITY_FB_PURCHASED_CACHE_KEY, "");
    }

    /**
     * 解析保存的内购数据
     *
     * @return 内购数据
     */
    public static FBPurchasedData create() {
        // Reads what save() stored; a missing key yields "", which skips parsing.
        String data = AppSPUtil.getInstance().getString(CITY_FB_PURCHASED_CACHE_KEY, "");
        FBPurchasedData purchasedData = null;
        if (!TextUtils.isEmpty(data)) {
            purchasedData = JsonUtil.fromJson(data, FBPurchasedData.class);
        }
        if (purchasedData == null) {
            // 如果没有数据，则构建一个空数据
            purchasedData = new FBPurchasedData();
        }
        return purchasedData;
    }

    /**
     * 获取城市商品信息，使用下列方案之一：
     * 1. 如果当前城市在 cities_v2 中，则获取它对应的内购商品
     * 2. 如果当前城市不在 cities_v2 中，尝试去查找 cities
     * 3. 如果 cities 中也没有，则返回 null
     *
     * @param cityType 城市类型
     * @return 内购商品，可能为 null
     */
    public String getCitySku(String cityType) {
        if (TextUtils.isEmpty(cityType)) {
            return null;
        }

        try {
            // 1.
            if (cities_v2 != null && cities_v2.containsKey(cityType)) {
                CityItem cityItem = CityDataManager.getInstance().getCityItem(cityType);
                // A city listed in cities_v2 that has no CityItem returns null, without trying
                // cities.
                if (cityItem == null) {
                    return null;
                }
                //获取cityId对应的商品例表。
                List<String> skuList = cities_v2.get(cityType);
                if (skuList == null || skuList.size() == 0) {
                    // 使用老逻辑去cities中查找，这里也是为了兼容
                    return getCitySku_Old(cityType);
                }
                // 取当前解锁的商品索引
                int index = Math.max(0, cityItem.getPurchasedPackCount());
                if (index >= skuList.size()) {
                    // 已购买数超过配置的商品数，则取最后一个商品
                    return skuList.get(skuList.size() - 1);
                } else {
                    // 取当前解锁的商品，比如现在要购买第2个落地城市，existCount=1,则取skuList[1]
                    return skuList.get(index);
                }
            } else {
                // 2.使用老逻辑去cities中查找，这里也是为了兼容
                return getCitySku_Old(cityType);
            }
        } catch (Exception e) {
            // 防止出现未知错误导致游戏崩溃
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用老逻辑去cities中查找，这里也是为了兼容
     */
    private String getCitySku_Old(String cityType) {
        if (!TextUtils.isEmpty(cityType) && cities != null && cities.size() != 0) {
            return cities.get(cityType);
        }
        return null;
    }

    public String getCombinationSku(int builtDayNum) {
        if (city_combination != null && city_combination.size() != 0) {
            // builtDayNum is autoboxed to Integer for the lookup, and a missing key yields null.
            return city_combination.get(builtDayNum);
        }
        return null;
    }

    public String getPackSku(String packName) {
        if (!TextUtils.isEmpty(packName) && packs != null && packs.size() != 0) {
            return packs.get(packName);
        }
        return null;
    }

    /**
     * Values are appended in the order cities, packs, city_combination, and duplicates are kept.
     * The lists in cities_v2 are not part of the result.
     */
    public List<String> getSkuList() {
        List<String> skuList = new ArrayList<>();
        if (cities != null && cities.size() > 0) {
            skuList.addAll(cities.values());
        }
        if (packs != null && packs.size() > 0) {
            skuList.addAll(packs.values());
        }
        if (city_combination != null && city_combination.size() > 0) {
            skuList.addAll(city_combination.values());
        }
        return skuList;
    }

    /**
     * 获取商品sku列表的字符串
     *
     * @return 商品sku列表的字符串
     */
    public String getSkuListStr() {
        // Returns the raw cached JSON from the last save(), not a string built from this
        // instance's fields.
        return AppSPUtil.getInstance().getString(CITY_FB_PURCHASED_CACHE_KEY, "");
    }

    public void save() {
        // Under Gson's default settings, null maps are left out of the JSON, so they read back as
        // null in create().
        String data = new Gson().toJson(this);
        AppSPUtil.getInstance().putString(CITY_FB_PURCHASED_CACHE_KEY, data);
    }

}
