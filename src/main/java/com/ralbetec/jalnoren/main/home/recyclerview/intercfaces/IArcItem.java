/*
 * Callbacks a home-page item view gets for page changes, pause and resume.
 */
package com.ralbetec.jalnoren.main.home.recyclerview.intercfaces;

/**
 * <b>功能描述：</b>首页item view
 */
public interface IArcItem {
    void onPageChange(int currentPageIndex);

    void onPause();

    void onResume();
}
