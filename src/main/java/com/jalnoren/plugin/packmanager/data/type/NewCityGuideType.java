/*
 * Integer codes for how the new-city guide is shown, per mode.
 */
package com.jalnoren.plugin.packmanager.data.type;

public interface NewCityGuideType {

    /** 遵循子包通用逻辑 */
    int DEFAULT = 1;

    /** 遵循配置逻辑 */
    int CONFIG = 2;

    /** 始终不展示新城市指引 */
    int NOT_SHOW = 3;
}
