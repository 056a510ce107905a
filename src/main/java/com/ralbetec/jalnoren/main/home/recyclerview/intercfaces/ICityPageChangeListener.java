package com.ralbetec.jalnoren.main.home.recyclerview.intercfaces;

/**
 * <b>功能描述：</b>首页页码变化
 */
public interface ICityPageChangeListener {
    /**
     * 页码回调
     *
     * @param pageIndex 页码id
     */
    void onPageChange(int pageIndex);

    /**
     * 页码滚动回调
     *
     * @param pageIndex       页码id
     */
    void onPageScrolled(int pageIndex, float absDiff, int pixelOffsetInt);
}
