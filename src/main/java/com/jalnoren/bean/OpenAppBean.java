/*
 * A plain mutable holder with public string fields only. isDirectDownload is text, not a boolean,
 * and any field may be null.
 */
package com.jalnoren.bean;

/**
 * 打开/下载推荐应用的信息（路由参数 JSON 或广告素材转换而来）
 */
public class OpenAppBean {
    public String type;
    public String appId;
    public String appKey;
    public String appName;
    public String url;
    public String adType;
    public String adId;
    public String pushId;
    public String describe;
    public String isDirectDownload;
}
