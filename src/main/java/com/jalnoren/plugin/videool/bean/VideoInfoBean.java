/*
 * Gson-mapped playback info. Unlike VideoDataBean, video_id is read here as a String, and every
 * field also has a setter so code can fill or replace values after parsing.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频播放信息：播放地址与备用地址列表
 */
public class VideoInfoBean {
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("url")
    private String url;
    @SerializedName("ali_url")
    private String aliUrl;
    /**
     * 依次尝试的播放地址
     */
    @SerializedName("video_list")
    private List<String> videoList;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    /**
     * Returns the stored list itself. It is null when the parsed JSON had no video_list key, since
     * Gson leaves absent fields unset.
     */
    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }
}
