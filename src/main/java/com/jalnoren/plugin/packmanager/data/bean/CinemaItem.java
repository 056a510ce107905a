/*
 * Extends a city element so that its reported box also covers a strip of 109 above the building,
 * while getCinemaHeight still returns the bare building height.
 */
package com.jalnoren.plugin.packmanager.data.bean;

/**
 * Description : 电影院建筑item
 */
public class CinemaItem extends CityElement{

    /**
     * banner的外部高度
     */
    final int BANNER_OUT_HEIGHT = 109;

    public CinemaItem(int imgResourceId, String svgaResource, int x, int y, int width, int height) {
        super(imgResourceId, svgaResource, x, y, width, height);
    }

    public int getCinemaHeight(){
        return super.getHeight();
    }

    public String getPackName(){
        return "cinema";
    }

    @Override
    public int getHeight() {
        return super.getHeight() + BANNER_OUT_HEIGHT;
    }

    @Override
    public int getY() {
        // The box grows upward and keeps its bottom edge: a stored y of 500 and height of 200
        // report y 391 and height 309, so the bottom stays at 700.
        return super.getY() - BANNER_OUT_HEIGHT;
    }
}
