package com.ralbetec.jalnoren.gameassets.base.model;

/**
 * 资源包基础信息
 * state：0 未知，1 等待，3 下载中/传输中，4 失败，5 已安装，6 已取消，7 等待 Wi-Fi
 */
public class DynamicBaseInfo {
    public String key;
    public long totalSize;
    public int state;

    public DynamicBaseInfo() {
    }

    public DynamicBaseInfo(String key, long totalSize, int state) {
        this.key = key;
        this.totalSize = totalSize;
        this.state = state;
    }

    public String getKey() {
        return key;
    }
}
