/*
 * Lazily creates one FeedbackApi through NetworkManager and shares it; double-checked locking on a
 * volatile field means concurrent first callers create it only once.
 */
package com.jalnoren.plugin.rate.feedback;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * 即时反馈提交接口
 */
public class FeedbackApiHolder {
    private static volatile FeedbackApi instance;

    public static FeedbackApi getInstance() {
        if (instance == null) {
            synchronized (FeedbackApi.class) {
                if (instance == null) {
                    instance = NetworkManager.create(FeedbackApi.class);
                }
            }
        }
        return instance;
    }
}
