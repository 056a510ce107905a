/*
 * Eager singleton that owns one CityNetConfig, created in the constructor; updateConfig hands the
 * refresh to that object, and readers such as CityDataManager get it through getCityNetConfig.
 */
package com.jalnoren.plugin.packmanager.data;

import com.jalnoren.plugin.packmanager.data.bean.CityNetConfig;

public class CityConfigManager {

    private static CityConfigManager INSTANCE = new CityConfigManager();

    public static CityConfigManager getInstance() {
        return INSTANCE;
    }

    private CityNetConfig mCityNetConfig;

    /**
     * The constructor is public, so extra instances, each with its own config, can exist beside
     * INSTANCE.
     */
    public CityConfigManager() {
        mCityNetConfig = CityNetConfig.create();
    }

    public CityNetConfig getCityNetConfig() {
        return mCityNetConfig;
    }

    /**
     * 配置更新
     */
    public void updateConfig() {
        getCityNetConfig().update();
    }
}
