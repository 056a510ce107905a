package com.jalnoren.plugin.parentcenter.bean;

/**
 * One insert-picture (activity plaque) entry from the server: the picture's address and the link
 * it opens.
 */
public class InsertPictureBean {

    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
