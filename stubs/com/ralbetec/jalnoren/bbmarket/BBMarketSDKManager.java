/*
 * Stand-in for the BBMarket SDK (the maker's store of its other apps): it keeps the config the app
 * starts it with; there is no store to show here.
 */
package com.ralbetec.jalnoren.bbmarket;

import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;

public class BBMarketSDKManager {
    private static final BBMarketSDKManager INSTANCE = new BBMarketSDKManager();

    private BBMarketConfig config;

    public static BBMarketSDKManager get() {
        return INSTANCE;
    }

    public void init(BBMarketConfig config) {
        this.config = config;
    }
}
