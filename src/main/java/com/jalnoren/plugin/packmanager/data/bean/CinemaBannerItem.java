/*
 * Plain data holder for one cinema banner: image, status, sort order and timestamps.
 */
package com.jalnoren.plugin.packmanager.data.bean;

public class CinemaBannerItem {
    public int id;
    public String img;
    public int status;

    public int sort;

    public long create_time;
    public long update_time;

    public CinemaBannerItem() {
    }
}
