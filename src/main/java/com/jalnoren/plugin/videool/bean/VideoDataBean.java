/*
 * Gson maps each JSON key named in @SerializedName onto its private field, for example standby_url
 * onto url and img_l onto img. The class has getters and no setters, so its values come from
 * deserialization. getUrl therefore returns the standby_url value and getImg the img_l value.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 世界地图传入的固定播放列表中的一项（JSON 数组元素）
 */
public class VideoDataBean {
    private int id;
    @SerializedName("video_id")
    private int videoId;
    @SerializedName("video_name")
    private String videoName;
    @SerializedName("img_l")
    private String img;
    /**
     * The JSON key standby_url feeds url, so getUrl never reads a key named "url" from this entry.
     */
    @SerializedName("standby_url")
    private String url;
    @SerializedName("ali_url")
    private String aliUrl;
    @SerializedName("tag")
    private String tag;
    @SerializedName("and_pay_type")
    private int andPayType;
    @SerializedName("google_pay_type")
    private int googlePayType;

    public int getId() {
        return id;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public String getTag() {
        return tag;
    }

    public int getAndPayType() {
        return andPayType;
    }

    public int getGooglePayType() {
        return googlePayType;
    }
}
