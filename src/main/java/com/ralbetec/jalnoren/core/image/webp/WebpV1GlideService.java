/*
 * Adds animated WebP support to Glide. registerComponents keeps the base registrations, then adds
 * WebP decoders for streams and byte buffers and an encoder for WebpDrawable. initService loads
 * the native libraries on a background thread. setParams applies a loop limit and a loop-status
 * callback, and only to WebpDrawable objects.
 */
package com.ralbetec.jalnoren.core.image.webp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.facebook.soloader.SoLoader;
import com.ralbetec.jalnoren.core.image.base.BaseWebpGlideService;
import com.ralbetec.jalnoren.core.image.listener.ImageLoopStatusCallBack;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Webp V1版本支持类
 *
 */
public class WebpV1GlideService extends BaseWebpGlideService {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The base class registrations are kept before the WebP components are added.
        super.registerComponents(context, glide, registry);
        // prepend puts these decoders ahead of existing ones for the same source type, so WebP
        // decoding is tried first; the encoder is appended so WebpDrawable results can be written
        // to the cache.
        registry
                .append(WebpDrawable.class, new WebpDrawableEncoder())
                .prepend(InputStream.class, WebpDrawable.class, new WebpResourceDecoder(context, glide))
                .prepend(ByteBuffer.class, WebpDrawable.class, new WebpBytebufferDecoder(context, glide));
    }

    @Override
    public void initService(Context context) {
        Thread webpThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the caller's thread so startup does not wait for the native
                    // libraries; a failure is only printed, and the thread is not joined.
                    SoLoader.init(context, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webpThread.start();
    }

    /**
     * 设置webp循环相关参数
     *
     * @param drawable      动画对象，仅处理WebpDrawable
     * @param maxCount      最大循环多少次
     * @param loopCallback  循环状态回调
     */
    @Override
    public void setParams(Object drawable, int maxCount, ImageLoopStatusCallBack loopCallback) {
        // null and non-WebP drawables are ignored without error.
        if (null == drawable) {
            return;
        }
        if (!(drawable instanceof WebpDrawable)) {
            return;
        }
        WebpDrawable webpDrawable = (WebpDrawable) drawable;
        //最大循环次数
        webpDrawable.setMaxLoopCount(maxCount);
        webpDrawable.setLoopStatusCallBack(loopCallback);
    }
}
