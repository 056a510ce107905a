/*
 * Adapter that renames ImageLoaderListener's callbacks. Subclasses implement onLoadSuccess and
 * onLoadFailed, and the final onSuccess and onError forward to them, so the interface methods
 * cannot be overridden instead.
 */
package com.ralbetec.jalnoren.core.image.strategy;

import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;

/**
 * 图片加载结果回调（适配 ImageLoaderListener）
 */
public abstract class ImageLoadCallback implements ImageLoaderListener {

    public abstract void onLoadSuccess();

    public abstract void onLoadFailed();

    @Override
    public final void onSuccess() {
        onLoadSuccess();
    }

    @Override
    public final void onError() {
        onLoadFailed();
    }
}
