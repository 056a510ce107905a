/*
 * Lazily builds one VideoApi through NetworkManager and returns that same instance on every call,
 * using double-checked locking on a volatile field so racing first calls create it once.
 */
package com.jalnoren.plugin.videool.api;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 视频相关接口的统一入口。
 */
public class VideoApiHolder {

    private static volatile VideoApi instance;

    public static VideoApi getVideoApi() {
        if (instance == null) {
            synchronized (VideoApi.class) {
                if (instance == null) {
                    instance = NetworkManager.create(VideoApi.class);
                }
            }
        }
        return instance;
    }
}
