/*
 * A decorative city item that reports TYPE_DECORATE and adds no fields of its own.
 */
package com.ralbetec.jalnoren.main.home.bean;

public class DecorateData extends BaseCityData {
    public DecorateData(int x, int y, int width, int height, int bitmapResource, String svgaResource) {
        super(x, y, width, height, bitmapResource, svgaResource);
    }

    @Override
    public int getBuildingType() {
        return BuildingType.TYPE_DECORATE;
    }
}
