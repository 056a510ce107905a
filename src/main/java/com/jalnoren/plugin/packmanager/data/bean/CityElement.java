/*
 * Holds the placement and artwork of one building on a city map: a top-left position, a size, a
 * default image resource id, an SVGA resource directory, and the type of the city it belongs to.
 * The constructor sets everything except the city type, which stays null until setCityType is
 * called; CityItem.addElement does this when the element is added. CinemaItem overrides getY and
 * getHeight, so callers can see a different box than these stored fields.
 */
package com.jalnoren.plugin.packmanager.data.bean;

/**
 * Description : 城市中单个建筑信息
 */
public class CityElement {

    /**
     * Description:建筑对应的城市类型
     */
    String cityType;

    /**
     * Description:建筑的默认图片的资源id
     */
    int imgResourceId;

    /**
     * Description:建筑的svga资源目录
     */
    String svgaResource;

    /**
     * Description:建筑左上角的x坐标
     */
    int x;

    /**
     * Description:建筑左上角的y坐标
     */
    int y;

    /**
     * Description:建筑的宽度
     */
    int width;

    /**
     * Description:建筑的高度
     */
    int height;

    public CityElement(int imgResourceId, String svgaResource, int x, int y, int width, int height) {
        this.imgResourceId = imgResourceId;
        this.svgaResource = svgaResource;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * 获取建筑对应城市类型
     */
    public String getCityType() {
        return cityType;
    }

    public int getHeight() {
        return height;
    }

    public int getImgResource() {
        return imgResourceId;
    }

    public String getSvgaResource() {
        return svgaResource;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    /**
     * Setters write the stored fields directly, and a subclass getter still applies its own offset
     * when the value is read.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public void setSvgaResource(String svgaResource) {
        this.svgaResource = svgaResource;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
