/*
 * Reads the try-play type from the city network config, maps it to a label and records that label
 * as an analytics event.
 */
package com.jalnoren.plugin.packmanager;

import com.jalnoren.plugin.packmanager.data.CityConfigManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

public class PackAnalysisManager {

    /**
     * 记录限制试玩类型
     */
    public static void recordTryTypeEvent() {
        int tryTimesConfig = CityConfigManager.getInstance().getCityNetConfig().getTryPlayType();
        String way;
        switch (tryTimesConfig) {
            case 3:
                //不限次数
                way = "不限次数";
                break;
            case 2:
                //每日限次
                way = "每日限次";
                break;
            // Any value other than 3 or 2, such as 0, 1 or a negative number, falls through to the
            // default label.
            default:
                //默认方式
                way = "默认方式";
                break;
        }
        // The event identifier is fixed, and the chosen label is passed as its value.
        AnalysisManager.recordEvent("E0811793A_2116_FE5F_2F7D_B4C933A429AB", way);
    }
}
