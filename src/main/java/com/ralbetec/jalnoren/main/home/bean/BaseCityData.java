/*
 * Abstract base for items placed on a city page. Each item holds a position and size, an image
 * resource id, an SVGA resource path, a package name and the name of its city. Each subclass
 * reports one fixed kind through getBuildingType.
 */
package com.ralbetec.jalnoren.main.home.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 城市建筑信息
 */
public abstract class BaseCityData {
    /**
     * Position and size, stored exactly as passed to the constructor.
     */
    public int x, y, width, height;
    public int bitmapResource;
    /**
     * The constructor does not set this, so it must be set afterwards. For game items,
     * CityHomeData uses it as the key for package lists.
     */
    public String packName;
    public String svgaResource;
    /**
     * Filled in by CityHomeData.addBuilding, so it stays null until the item is added to a city.
     */
    public String  cityName;
    public BaseCityData(int x, int y, int width, int height, int bitmapResource, String svgaResource) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bitmapResource = bitmapResource;
        this.svgaResource = svgaResource;
    }

    /**
     * Each subclass returns one fixed BuildingType constant, and isGameBuilding depends on it.
     */
    @BuildingType public abstract int getBuildingType();

    /**
     * Kept only in source, so it marks which ints are building kinds but is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuildingType {
        int TYPE_TEXTURE = 0;
        int TYPE_GAME = 1;
        int TYPE_VIDEO = 2;
        int TYPE_DECORATE = 3;
        int TYPE_DECORATE_DEFAULT_TIPS = 4;
    }

    /**
     * True only for TYPE_GAME. CityHomeData uses it to pick the items whose package names it
     * collects.
     */
    public boolean isGameBuilding() {
        return getBuildingType() == BuildingType.TYPE_GAME;
    }



    public String getCityName(){
        return cityName;
    }


    public void setPackName(String packName){
        this.packName = packName;
    }

    public int getBitmapResource() {
        return bitmapResource;
    }

    public void setBitmapResource(int bitmapResource) {
        this.bitmapResource = bitmapResource;
    }

    public void setSvgaResource(String svgaResource) {
        this.svgaResource = svgaResource;
    }

    public String getSvgaResource() {
        return svgaResource;
    }

    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    public String getPackName(){
        return packName;
    }
}
