/*
 * A video item on a city page that reports TYPE_VIDEO and adds no state.
 */
package com.ralbetec.jalnoren.main.home.bean;

public class VideoData extends BaseCityData {
    public VideoData(int x, int y, int width, int height, int bitmapResource, String svgaResource) {
        super(x, y, width, height, bitmapResource, svgaResource);
    }

    @Override
    public int getBuildingType() {
        return BuildingType.TYPE_VIDEO;
    }
}
