/*
 * A city item that reports TYPE_DECORATE_DEFAULT_TIPS and otherwise keeps the base fields as
 * given.
 */
package com.ralbetec.jalnoren.main.home.bean;

public class DefaultCityTipsData extends BaseCityData{
    public DefaultCityTipsData(int x, int y, int width, int height, int bitmapResource, String svgaResource) {
        super(x, y, width, height, bitmapResource, svgaResource);
    }

    @Override
    public int getBuildingType() {
        return BuildingType.TYPE_DECORATE_DEFAULT_TIPS;
    }
}
