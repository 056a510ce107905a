package com.ralbetec.android.config.library.bean;

/**
 * 一条服务端通用配置，data 为该项的 JSON 内容
 */
public class ServerCommonBean {
    private String data;

    public String getData() {
        return data;
    }
}
