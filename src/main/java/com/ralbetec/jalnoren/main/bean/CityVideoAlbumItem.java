/*
 * Plain public-field record pairing an album entry's id with its image.
 */
package com.ralbetec.jalnoren.main.bean;

public class CityVideoAlbumItem {

    public int id;

    public String img;
}
