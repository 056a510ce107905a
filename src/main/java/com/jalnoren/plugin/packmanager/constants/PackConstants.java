/*
 * Holds shared constants: integer ids for the home and category default-data kinds, and two string
 * keys, one for a trial count and one for a free-access click.
 */
package com.jalnoren.plugin.packmanager.constants;

public class PackConstants {

    //配置默认数据类型（主页）
    public static final int PACK_DATA_TYPE_HOME = 1;

    //配置默认数据类型（分类）
    public static final int PACK_DATA_TYPE_CLASSIFY = 2;

    //体验次数
    public static final String PACK_TRY_COUNT_KEY = "config_try_count";

    //点击了免费开放
    public static final String PACK_FREE_ACCESS_CLICK = "config_free_access_click";

}
