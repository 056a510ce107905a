/*
 * Outcome callback for requests that ImageLoaderManager places into an ImageView; it carries no
 * image.
 */
package com.ralbetec.jalnoren.core.image.listener;

/**
 * 图片加载到 ImageView 的结果回调
 */
public interface ImageLoaderListener {
    void onSuccess();

    void onError();
}
