/*
 * Plain public-field record for one cinema banner entry.
 */
package com.ralbetec.jalnoren.main.bean;

public class CinemaBannerItem {

    public int id;

    public String img;

    public int status;

    public long create_time;

    public long update_time;

    public int sort;
}
