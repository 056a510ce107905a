package com.jalnoren.plugin.packmanager.data.bean;

/**
 * 视频专辑实体类
 */
public class VideoAlbumItem {

    /**
     * 封面图
     */
    public String img;

    /**
     * 专辑 ID
     */
    public int id;

}
