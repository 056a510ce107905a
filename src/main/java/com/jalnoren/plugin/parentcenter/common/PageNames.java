/*
 * Names and numeric ids for parent-center pages; currentPageName is a mutable static that starts
 * at the welcome page name.
 */
package com.jalnoren.plugin.parentcenter.common;

public class PageNames {

    //  页面名称
    public static final String WELCOME_PAGE_NAME = "欢迎页面";
    public static final String REST_PAGE_NAME = "休息页面";
    public static String currentPageName = WELCOME_PAGE_NAME;

    //    页面id
    public interface PageIds {
        int PAGE_WELCOME = 0;
        int PAGE_REST = 1;
        int PAGE_SECOND = 2;
        int PAGE_THIRD = 3;
        int PAGE_FOURTH = 4;
    }
}
