package com.jalnoren.config;

/**
 * 这是一个关于Config参数的常驻类。
 * 所有关于Config的常量/类型/枚举量都统一放到这里，
 */
public class ConfigConstants {
    /*----------------------------公共-----------------------------*/
    //主题
    public static final String CITY_HOME_THEME = "city_home_theme";

    //家长中心入口
    public static final String PARENT_CENTER_ACTIVITY = "matrix_GP_PC_activity";

    //city中心入口
    public static final String CITY_HOME_PAGE_ACTIVITY = "city_home_page_activity";

    //拦截google five star
    public static final String SHOW_RATE_DIALOG = "matrix_Show_Rate_Dialog";
}
