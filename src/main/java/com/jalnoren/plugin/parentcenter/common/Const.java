/*
 * Page-name strings and menu type codes 0 through 4; pageNameSecond alone is non-final, so code
 * may reassign it at runtime.
 */
package com.jalnoren.plugin.parentcenter.common;

public class Const {
    public static String pageNameSecond = "欢迎页面";
    public static final String pageNameFirst = "欢迎页面";
    public static final String pageNameThird = "休息页面";

    public interface MenuType{
        int menuTypeZero = 0;
        int menuTypeOne = 1;
        int menuTypeTwo = 2;
        int menuTypeThree = 3;
        int menuTypeFour = 4;
    }
}
