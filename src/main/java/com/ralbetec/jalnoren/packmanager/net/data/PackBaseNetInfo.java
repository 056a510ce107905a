/*
 * Gson-mapped pack entry from the pack list response, with nested file data.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

/**
 * 包列表接口中的一个子包
 */
public class PackBaseNetInfo {
    public String packageID;
    public String packageIdent;
    public String title;
    public String appIconDefaultUrl;
    public String packageScence;
    /**
     * 1 需要展示横幅广告
     */
    public int isNeedBanner = 1;
    public PackFileNetData fileData;

    public boolean needBanner() {
        return isNeedBanner == 1;
    }
}
