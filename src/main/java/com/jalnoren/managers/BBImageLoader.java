/*
 * Static front for ImageLoaderManager that picks a GIF, WebP or plain loader from how the url
 * string ends, then passes on the ImageView, the url and any config and listener. Every string
 * entry point returns without loading when the url is null or empty, so the view keeps whatever it
 * showed before. The config-plus-listener overload is where the other config overloads end up. It
 * fills in a default config and, if starting the load throws, reports the exception and falls back
 * to the error or placeholder drawable. Asset loads first turn the name into a path with
 * AssetsUtil, then use the same dispatch.
 */
package com.jalnoren.managers;

import android.text.TextUtils;
import android.widget.ImageView;

import com.jalnoren.plugins.pao.BugPao;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.utils.AssetsUtil;

/**
 * Des:图片加载
 */
public class BBImageLoader {

    /**
     * 加载资源图片
     *
     * @param imageView 需要显示的ImageView
     * @param resId     需要显示的资源图片
     */

    public static void loadImage(ImageView imageView, int resId) {
        // A resource id of 0 is never a valid resource, so it counts as nothing to show and the
        // view is left untouched.
        if (resId == 0) {
            return;
        }
        ImageLoaderManager.getInstance().loadImage(imageView, resId, null);
    }

    /**
     * 加载本地或者网络图片
     *
     * @param imageView 需要显示的ImageView
     * @param url       需要显示的资源图片
     */
    public static void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The suffix test is plain and case-sensitive, with no dot: "a.gif" goes to loadGif, while
        // "a.GIF" or "a.gif?x=1" fall through to loadImage.
        if (url.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(imageView, url);
        } else if (url.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(imageView, url);
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, url);
        }
    }


    /**
     * 加载Assets目录图片
     *
     * @param imageView 需要显示的ImageView
     * @param url       需要显示的资源图片
     */
    public static void loadAssetsImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Same suffix dispatch as the url overload, but the choice is made on the asset name and
        // the loader receives the path that AssetsUtil builds from it.
        if (url.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(imageView, getAssetPath(url));
        } else if (url.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(imageView, getAssetPath(url));
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, getAssetPath(url));
        }
    }

    private static String getAssetPath(String path) {
        return AssetsUtil.getFilePath(path);
    }


    /**
     * 加载图片
     *
     * @param imageView 需要显示的ImageView
     * @param url       需要显示的资源图片
     * @param errorIcon 错误图片id
     */
    public static void loadImage(ImageView imageView, String url, int errorIcon) {
        // One drawable id serves both roles, so the view shows errorIcon while loading and keeps
        // it if the load fails; the null listener means no completion callback.
        loadImage(imageView, url,
                new ImageLoadConfig.Builder()
                        .setErrorResId(errorIcon)
                        .setPlaceHolderResId(errorIcon)
                        .build(), null);
    }


    /**
     * 加载图片
     *
     * @param imageView     需要显示的ImageView
     * @param url           需要显示的资源图片
     * @param loaderListener 图片加载完成回调
     */
    public static void loadImage(ImageView imageView, String url,
                                 ImageLoaderListener loaderListener) {
        loadImage(imageView, url, null, loaderListener);
    }

    /**
     * 加载图片
     *
     * @param imageView       需要显示的ImageView
     * @param url             需要显示的资源图片
     * @param imageLoadConfig 配置项
     */
    public static void loadImage(ImageView imageView, String url,
                                 ImageLoadConfig imageLoadConfig) {
        loadImage(imageView, url, imageLoadConfig, null);
    }

    /**
     * 加载图片
     *
     * @param imageView       需要显示的ImageView
     * @param url             需要显示的资源图片
     * @param imageLoadConfig 配置项
     * @param loaderListener  图片加载完成回调
     */
    public static void loadImage(ImageView imageView, String url, ImageLoadConfig imageLoadConfig,
                                 ImageLoaderListener loaderListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null config is replaced by the builder's defaults, so the loader calls and the error
        // fallback below can read it without null checks.
        if (imageLoadConfig == null) {
            imageLoadConfig = new ImageLoadConfig.Builder().build();
        }
        try {
            if (url.endsWith("gif")) {
                ImageLoaderManager.getInstance().loadGif(imageView, url, imageLoadConfig, loaderListener);
            } else if (url.endsWith("webp")) {
                ImageLoaderManager.getInstance().loadWebp(imageView, url, imageLoadConfig, loaderListener);
            } else {
                ImageLoaderManager.getInstance().loadImage(imageView, url, imageLoadConfig, loaderListener);
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously while starting the load land here; they are
            // reported through BugPao before the view gets a fallback drawable.
            BugPao.postCachedException(e);
            e.printStackTrace();
            try {
                // Prefers the error id and uses the placeholder only when the error id is not
                // positive, e.g. error 0 with placeholder 12 shows 12; if both are 0 or less
                // nothing is set.
                int errorResId = imageLoadConfig.getErrorResId();
                if (errorResId <= 0) {
                    // 如果错误图片id没有设置，则设置为占位图
                    errorResId = imageLoadConfig.getPlaceHolderResId();
                }
                if (errorResId > 0) {
                    imageView.setImageResource(errorResId);
                }
            } catch (Exception exception) {
                // Setting the fallback can itself throw, for instance with a null imageView; that
                // is swallowed too, so this method never throws to its caller.
                exception.printStackTrace();
            }
        }
    }

    /**
     * 加载图片
     *
     * @param imageView   需要显示的ImageView
     * @param url         需要显示的资源图片
     * @param centerCrop 裁剪类型
     */
    public static void loadFile(ImageView imageView, String url, int centerCrop) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The int goes to setCropType as-is, so its meaning is whatever ImageLoadConfig
            // defines for crop types; no listener is attached to these loads.
            ImageLoadConfig config = new ImageLoadConfig.Builder().setCropType(centerCrop).build();
            if (url.endsWith("gif")) {
                ImageLoaderManager.getInstance().loadGif(imageView, url, config);
            } else if (url.endsWith("webp")) {
                ImageLoaderManager.getInstance().loadWebp(imageView, url, config);
            } else {
                ImageLoaderManager.getInstance().loadImage(imageView, url, config);
            }
        }catch (Exception e) {
            BugPao.postCachedException(e);
            e.printStackTrace();
        }
    }


    /**
     * 加载图片
     *
     * @param url            需要显示的资源图片
     * @param loaderListener 图片加载完成回调
     */
    public static void loadBitmap(String url, BitmapLoaderListener loaderListener) {
        // The bitmap is loaded with the application context instead of a view; with a listener but
        // an empty url the listener gets onError at once, and with no listener nothing happens.
        if (!TextUtils.isEmpty(url) && loaderListener != null) {
            ImageLoaderManager.getInstance().loadBitmap(BBHelper.getAppContext(), url, loaderListener);
        } else if (loaderListener != null) {
            loaderListener.onError();
        }
    }


}
