/*
 * Callback for ImageLoaderManager.loadBitmap: it receives the decoded bitmap on success, or a bare
 * failure.
 */
package com.ralbetec.jalnoren.core.image.listener;

import android.graphics.Bitmap;

/**
 * 位图加载回调
 */
public interface BitmapLoaderListener {
    void onSuccess(Bitmap bitmap);

    void onError();
}
