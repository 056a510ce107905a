/*
 * Holds one video entry as Gson maps it from JSON, with SerializedName annotations tying
 * snake_case keys to Java fields and plain getters and setters around them. The two pay-type codes
 * sit beside four separate pay-type fields that hold such codes per channel.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 视频详情信息
 */
public class VideoItemBean {

    //免费
    public static final int PAY_TYPE_FREE = 1;
    //收费
    public static final int PAY_TYPE_CHARGE = 3;

    /**
     * This field has no SerializedName, so Gson matches the JSON key "id" by field name; a missing
     * key leaves the default 0.
     */
    private int id;
    @SerializedName("tag")
    private String tag;
    @SerializedName("ali_url")
    private String aliUrl;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_name")
    private String videoName;
    /**
     * The JSON key img_l is stored here, and getImg and setImg read and write it.
     */
    @SerializedName("img_l")
    private String img;
    @SerializedName("cn_name")
    private String cnName;
    @SerializedName("type")
    private int type;
    @SerializedName("iqyid")
    private String iqyId;
    /**
     * Filled from standby_url; getUrl and setUrl act on this value, not on aliUrl.
     */
    @SerializedName("standby_url")
    private String url;
    //收费类型
    @SerializedName("google_pay_type")
    private int googlePayType;
    /**
     * Like the other pay-type ints, an absent key leaves 0, which equals neither PAY_TYPE_FREE (1)
     * nor PAY_TYPE_CHARGE (3).
     */
    @SerializedName("and_pay_type")
    private int andPayType;
    @SerializedName("oversea_pay_type")
    private int overseaPayType;
    @SerializedName("cn_pay_type")
    private int cnPayType;
    /**
     * The field and its accessors keep the spelling jobCtegory, while the JSON key is
     * job_category.
     */
    @SerializedName("job_category")
    private String jobCtegory;

    public String getJobCtegory() {
        return jobCtegory;
    }

    public void setJobCtegory(String jobCtegory) {
        this.jobCtegory = jobCtegory;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAliUrl() {
        return aliUrl;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIqyId() {
        return iqyId;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGooglePayType() {
        return googlePayType;
    }

    public void setGooglePayType(int googlePayType) {
        this.googlePayType = googlePayType;
    }

    public int getAndPayType() {
        return andPayType;
    }

    public void setAndPayType(int andPayType) {
        this.andPayType = andPayType;
    }

    public int getOverseaPayType() {
        return overseaPayType;
    }

    public void setOverseaPayType(int overseaPayType) {
        this.overseaPayType = overseaPayType;
    }

    public int getCnPayType() {
        return cnPayType;
    }

    public void setCnPayType(int cnPayType) {
        this.cnPayType = cnPayType;
    }
}
