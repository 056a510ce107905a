/*
 * Builds the limited-time free-trial city list from a JSON string array in AppGlobal's common
 * config and keeps it in a static list that isFreeTrialCity checks. getData must run before
 * isFreeTrialCity can return true. It keeps only entries that resolve to a known, unbought city.
 * It mirrors the raw config string into SpUtil under LIMITED_TIME_FREE_TRIAL and returns the list
 * only when that string differs from the stored copy.
 */
package com.jalnoren.plugin.packmanager.helper;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.utils.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description：限免特权城市列表辅助类
 */
public class LimitedTimeFreeTrialHelper {
    //限免城市列表
    private static final List<String> freeTrialCities = new ArrayList<>();

    //解析配置数据获取
    public static List<String> getData() {

        String limitedTimeFreeTrialCityList = AppGlobal.commonConfig.limitedTimeFreeTrialCityList;
        // Clearing the stored copy makes the next non-empty config count as changed.
        if (TextUtils.isEmpty(limitedTimeFreeTrialCityList)) {
            SpUtil.getInstance().remove("LIMITED_TIME_FREE_TRIAL");
            return null;
        }

        List<String> strings = null;
        try {
            // On malformed JSON, strings stays null and nothing is added, but the raw string is
            // still stored below.
            strings = JsonUtil.fromJson(limitedTimeFreeTrialCityList, new TypeToken<List<String>>() {
            }.getType());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (strings != null && !strings.isEmpty()) {
            //筛选出未在现有城市列表中的城市,防止城市类型更改或者后台配置城市有误
            List<CityItem> cityItemList = new ArrayList<>();

            for (String cityType : strings) {
                if (TextUtils.isEmpty(cityType)) {
                    continue;
                }
                // Lowercased with a fixed English locale so the lookup key does not depend on the
                // device locale.
                cityType = cityType.toLowerCase(Locale.ENGLISH);
                CityItem item = CityDataManager.getInstance().getCityItem(cityType);
                if (item == null) {
                    continue;
                }
                cityItemList.add(item);
            }
            //筛选没有购买的城市返回
            for (CityItem cityItem : cityItemList) {
                if (cityItem.isCityPurchased()) {
                    continue;
                }
                freeTrialCities.add(cityItem.getCityType());
            }

            //如果配置是所有城市,但是其中有城市已经购买,是按可以购买的城市显示
            if (cityItemList.size() == CityDataManager.getInstance().getPurchaseCityCount()) {
                // When the matched count equals the purchase city count and the list is not empty,
                // every matched city is listed, bought or not. For example, on a first call with
                // three configured cities, a count of three and one bought city, the list holds
                // all three instead of two.
                if (!freeTrialCities.isEmpty()) {
                    freeTrialCities.clear();
                    for (CityItem cityItem : cityItemList) {
                        freeTrialCities.add(cityItem.getCityType());
                    }
                }
            }
        }

        // An unchanged config returns null even though the static list is filled.
        if (!TextUtils.equals(limitedTimeFreeTrialCityList, SpUtil.getInstance().getString("LIMITED_TIME_FREE_TRIAL", null))) {
            SpUtil.getInstance().putString("LIMITED_TIME_FREE_TRIAL", limitedTimeFreeTrialCityList);
            return freeTrialCities;
        }
        return null;
    }

    /**
     * 判断传入的城市名是否在限免时间城市列表中
     */
    @IPCAnnotation
    public static boolean isFreeTrialCity(String cityName) {
        return !freeTrialCities.isEmpty() && freeTrialCities.contains(cityName);
    }
}
