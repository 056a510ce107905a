/*
 * Static helpers that pick the GIF, WebP or plain loader of ImageLoaderManager from the path's
 * ending and return quietly on a null or empty path. Asset paths are first turned into loadable
 * paths by AssetsUtil; one overload also sets a placeholder and error image.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.utils.AssetsUtil;

/**
 * BBImageLoader
 * <p>
 * Main工程图片加载工具类,根据文件后缀选择 gif / webp / 普通图片的加载方式
 */

public class BBImageLoader {

    private static String resolveAssetPath(String assetPath) {
        return AssetsUtil.getFilePath(assetPath);
    }

    /**
     * 加载assets目录下的图片
     *
     * @param imageView imageView
     * @param path path
     */
    public static void loadAssetsImage(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // endsWith is case-sensitive and has no dot, so "a.GIF" goes to the plain loader, while
        // any path whose last letters are "webp" counts as WebP.
        if (path.endsWith("webp")) {//webp
            ImageLoaderManager.getInstance().loadWebp(imageView, resolveAssetPath(path));
        } else if (path.endsWith("gif")) {//gif
            ImageLoaderManager.getInstance().loadGif(imageView, resolveAssetPath(path));
        } else {//普通图片
            ImageLoaderManager.getInstance().loadImage(imageView, resolveAssetPath(path));
        }
    }

    /**
     * 加载图片
     *
     * @param view     控件
     * @param filePath 地址
     */
    public static void loadImage(ImageView view, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Checks GIF before WebP, unlike loadAssetsImage; the order does not matter because a path
        // cannot end in both.
        if (filePath.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(view, filePath);
        } else if (filePath.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(view, filePath);
        } else {
            ImageLoaderManager.getInstance().loadImage(view, filePath);
        }
    }

    /**
     * 加载图片
     *
     * @param view       控件
     * @param filePath   地址
     * @param drawableId 占位图及加载失败时显示的图片资源id
     */
    public static void loadImage(ImageView view, String filePath, int drawableId) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The same resource id serves as both the placeholder while loading and the image shown on
        // failure.
        ImageLoadConfig config = new ImageLoadConfig.Builder().setErrorResId(drawableId).setPlaceHolderResId(drawableId).build();
        if (filePath.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(view, filePath, config);
        } else if (filePath.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(view, filePath, config);
        } else {
            ImageLoaderManager.getInstance().loadImage(view, filePath, config);
        }
    }
}
