/*
 * Holds the texts, image links, button and link targets of a native ad for the views that draw it.
 * It only stores values and checks none of them.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import java.util.List;

/**
 * The drawable contents of a native ad.
 */
public class AdNativeContentBean {
    private String title;
    private String description;
    private String icon;
    /**
     * Null until set, since no initializer supplies an empty list, so readers must check for null
     * before iterating.
     */
    private List<String> imgList;
    private List<Integer> elementList;
    /** 1/2 = picture, 3 = picture with text */
    private int ownPicType;
    /**
     * This field and the four after it have getters but no setters, so through this class they
     * keep their defaults (null, false or 0) unless something writes the fields directly.
     */
    private String invokeTypeCode;
    private String btnPic;
    private String btnText;
    private boolean hasVideo;
    private long materialId;
    /**
     * Deep link and url may both be null, and nothing here chooses between them.
     */
    private String deepLink;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<Integer> getElementList() {
        return elementList;
    }

    public void setElementList(List<Integer> elementList) {
        this.elementList = elementList;
    }

    public int getOwnPicType() {
        return ownPicType;
    }

    public void setOwnPicType(int ownPicType) {
        this.ownPicType = ownPicType;
    }

    public String getInvokeTypeCode() {
        return invokeTypeCode;
    }

    public String getBtnPic() {
        return btnPic;
    }

    public String getBtnText() {
        return btnText;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public long getMaterialId() {
        return materialId;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
