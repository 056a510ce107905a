package com.jalnoren.bean;

/**
 * 广告位的一条配置
 */
public class AdConfigItemBean {
    /**
     * 广告商类型，如 "2" 百度、"13" 广点通、"15" 头条
     */
    public String advertiserType;
    /**
     * 本地标记：该配置在黑名单中，请求时跳过
     */
    public boolean localIsInBlack;
}
