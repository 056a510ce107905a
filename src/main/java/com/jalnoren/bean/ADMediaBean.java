/*
 * Holds one promoted app or media item. Most fields only have getters, so once the object is
 * filled only the image and its shape can change. The public id, ident and openType fields stay
 * freely writable.
 */
package com.jalnoren.bean;

/**
 * 自媒体/推荐广告素材
 */
public class ADMediaBean {
    /**
     * These three are public, unlike the rest, so code can read and set them directly; ident has
     * no getter.
     */
    public String id;
    public String ident;
    public String openType;
    private String appKey;
    private String appName;
    private String image;
    /**
     * An unset int reads as 0, which is neither of the shapes 1 and 2.
     */
    private int imageShape;
    private String buttonImage;
    private String openUrl;
    private String showMark;
    /**
     * parentVerify is text, not a boolean, even though its getter is named isParentVerify, so
     * callers must compare its string value.
     */
    private String parentVerify;
    /**
     * Like parentVerify, this is a string behind an is-style getter and may be null.
     */
    private String downloadDirectly;
    private String wxAppId;
    private String video;
    /**
     * The video length is kept as text and is not parsed anywhere in this class.
     */
    private String videoTime;
    private String videoType;
    private String iqyId;
    private String updateTime;
    /**
     * A primitive boolean, so an item that never sets it counts as not self-produced.
     */
    private boolean selfProduct;

    public String getId() {
        return id;
    }

    public String getOpenType() {
        return openType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 图片形状 1、2 对应不同的展示样式
     */
    public int getImageShape() {
        return imageShape;
    }

    public void setImageShape(int imageShape) {
        this.imageShape = imageShape;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getShowMark() {
        return showMark;
    }

    public String isParentVerify() {
        return parentVerify;
    }

    public String isDownloadDirectly() {
        return downloadDirectly;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getIqyId() {
        return iqyId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 是否自家产品
     */
    public boolean isSelfProduct() {
        return selfProduct;
    }
}
