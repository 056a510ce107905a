/*
 * Notifies a listener of the city pager's new page position.
 */
package com.ralbetec.jalnoren.main.interfaces;

public interface ICityPageCallback {
    void onPageChange(int viewPagerPosition);//更新当前页面页码



}
