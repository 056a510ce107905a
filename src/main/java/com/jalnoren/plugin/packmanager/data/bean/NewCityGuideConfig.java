/*
 * Plain config holding the guide popup type and its city-count trigger threshold.
 */
package com.jalnoren.plugin.packmanager.data.bean;

public class NewCityGuideConfig {

    /**
     * 1：优惠说明弹窗   2：CA弹窗(商店包+功能包)
     */
    public long showType = 1;

    /**
     * 达到指定开城数，弹出游戏引导优惠弹窗，只弹出一次
     */
    public long showCount = 0;

}
