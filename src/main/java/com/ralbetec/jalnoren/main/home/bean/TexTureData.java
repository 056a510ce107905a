/*
 * A texture item on a city page; it reports TYPE_TEXTURE and adds nothing to the base data.
 */
package com.ralbetec.jalnoren.main.home.bean;

/**
 * Description: 建筑纹理
 */
public class TexTureData extends BaseCityData {

    public TexTureData( int x, int y, int width, int height, int bitmapResource, String svgaResource) {
        super(x, y, width, height, bitmapResource, svgaResource);
    }

    @Override
    public int getBuildingType() {
        return BuildingType.TYPE_TEXTURE;
    }
}
