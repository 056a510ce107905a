/*
 * A city item marked as a game building: it reports TYPE_GAME, so CityHomeData includes its
 * package name.
 */
package com.ralbetec.jalnoren.main.home.bean;

/**
 * Description: 游戏建筑
 */
public class BuildingData extends BaseCityData {

    public BuildingData(int x, int y, int width, int height, int bitmapResource, String svgaResource) {
        super(x, y, width, height, bitmapResource, svgaResource);
    }

    @Override
    public int getBuildingType() {
        return BuildingType.TYPE_GAME;
    }

}
