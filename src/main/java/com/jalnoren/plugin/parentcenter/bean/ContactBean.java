package com.jalnoren.plugin.parentcenter.bean;

/**
 * One contact entry from the server (v2/ParentsCenter/getContact): its name, the QR image path
 * (below the resource URL) and its code (the QQ group number for the first entry).
 */
public class ContactBean {

    private String name = "";
    private String image = "";
    private String code = "";

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }
}
