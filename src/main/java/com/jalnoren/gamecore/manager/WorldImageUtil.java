/*
 * Loads game images into an ImageView through the shared ImageLoaderManager, choosing between a
 * static bitmap and an animated GIF. The BaseGameInfo helpers pick the logo, landscape or portrait
 * image, use the bitmap path when the game has no GameAndVideoBean, and otherwise pass both URLs
 * to the public loadGifUrl. That method falls back to the bitmap loader when the GIF URL is empty
 * or UIUtil reports that memory use must be limited. Each load builds one fresh ImageLoadConfig
 * whose placeholder and error image come from the default icon.
 */
package com.jalnoren.gamecore.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.jalnoren.baseservice.R;
import com.jalnoren.gamecore.bean.BaseGameInfo;
import com.jalnoren.gamecore.bean.GameAndVideoBean;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

/**
 * Description：Baby World 加载图片的工具类
 */
public class WorldImageUtil {

    /**
     * The short overloads only fill in defaults: app_default_icon_bg as the icon and false for
     * center crop.
     */
    public static void loadBitmapUrl(ImageView imageView, String url, int defaultIcon) {
        loadBitmapUrl(imageView, url, defaultIcon, false);
    }

    public static void loadBitmapUrl(ImageView imageView, String url) {
        loadBitmapUrl(imageView, url, R.drawable.app_default_icon_bg, false);
    }

    public static void loadBitmapUrl(ImageView imageView, String url, boolean isCenterCrop) {
        loadBitmapUrl(imageView, url, R.drawable.app_default_icon_bg, isCenterCrop);
    }

    /**
     * Every bitmap load, including each GIF fallback, ends here. A null ImageView returns before
     * any config is built, while the url is passed on unchecked, so an empty or null url is left
     * to the loader.
     */
    public static void loadBitmapUrl(ImageView imageView, String url, int defaultIcon, boolean isCenterCrop) {
        if (imageView == null) {
            return;
        }
        ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder()
                .setAsBitmap(true)
                .setPlaceHolderResId(defaultIcon)
                .setErrorResId(defaultIcon);

        // The flag maps onto the loader's crop-type codes, true to 0 and false to 1; the GIF
        // loader repeats this mapping, so keep the two in step.
        if (isCenterCrop) {
            builder.setCropType(0);
        } else {
            builder.setCropType(1);
        }

        ImageLoadConfig config = builder.build();

        ImageLoaderManager.getInstance()
                .loadImage(imageView, url, config);
    }

    /**
     * Private, and reached only from the public loadGifUrl after the GIF URL has been checked as
     * non-empty.
     */
    private static void loadGifUrl(ImageView imageView, String url, int defaultIcon, boolean isCenterCrop) {
        if (imageView == null) {
            return;
        }

        // 占位图使用游戏默认图标，错误图保持传入的图标
        int placeHolderIcon = defaultIcon;
        // The placeholder is swapped only when the caller kept the generic icon: defaultIcon =
        // app_default_icon_bg gives placeholder game_default_icon and error image
        // app_default_icon_bg, while any other icon is used for both.
        if (defaultIcon == R.drawable.app_default_icon_bg) {
            placeHolderIcon = R.drawable.game_default_icon;
        }

        ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder()
                .setAsGif(true)
                .setPlaceHolderResId(placeHolderIcon)
                .setErrorResId(defaultIcon);

        if (isCenterCrop) {
            builder.setCropType(0);
        } else {
            builder.setCropType(1);
        }

        ImageLoadConfig config = builder.build();

        ImageLoaderManager.getInstance()
                .loadGif(imageView, url, config);
    }

    /**
     * The static url is used only on the fallback path; when the GIF is shown, url is ignored.
     */
    public static void loadGifUrl(ImageView imageView, String url, String gifUrl, int defaultIcon, boolean isCenterCrop) {
        if (TextUtils.isEmpty(gifUrl) || UIUtil.needLimitMemoryUsage()) {
            // 显示原始图片
            loadBitmapUrl(imageView, url, defaultIcon, isCenterCrop);
        } else {
            // 显示GIF
            loadGifUrl(imageView, gifUrl, defaultIcon, isCenterCrop);
        }
    }

    public static void loadLogoGif(ImageView imageView, BaseGameInfo gameInfo, boolean isCenterCrop) {
        loadLogoGif(imageView, gameInfo, R.drawable.app_default_icon_bg, isCenterCrop);
    }

    /**
     * logo gif
     */
    public static void loadLogoGif(ImageView imageView, BaseGameInfo gameInfo, int defaultIcon, boolean isCenterCrop) {
        // A null gameInfo loads nothing, so the view keeps whatever image it already showed.
        if (gameInfo == null) {
            return;
        }

        GameAndVideoBean gameAndVideoBean = gameInfo.getGameAndVideoBean();
        // Without a GameAndVideoBean there is no GIF URL to offer, so the static logo is loaded
        // directly.
        if (gameAndVideoBean == null) {
            loadBitmapUrl(imageView, gameInfo.getLogo(), defaultIcon, isCenterCrop);
        } else {
            loadGifUrl(imageView, gameInfo.getLogo(), gameAndVideoBean.getLogo_gif(), defaultIcon, isCenterCrop);
        }
    }

    public static void loadLandscapeGif(ImageView imageView, BaseGameInfo gameInfo, boolean isCenterCrop) {
        loadLandscapeGif(imageView, gameInfo, R.drawable.app_default_icon_bg, isCenterCrop);
    }

    /**
     * landscape gif
     */
    public static void loadLandscapeGif(ImageView imageView, BaseGameInfo gameInfo, int defaultIcon,
                                        boolean isCenterCrop) {
        // Same flow as the logo helper, using getLandscapeImage and getLandscapeImage_gif.
        if (gameInfo == null) {
            return;
        }

        GameAndVideoBean gameAndVideoBean = gameInfo.getGameAndVideoBean();
        if (gameAndVideoBean == null) {
            loadBitmapUrl(imageView, gameInfo.getLandscapeImage(), defaultIcon, isCenterCrop);
        } else {
            loadGifUrl(imageView, gameInfo.getLandscapeImage(), gameAndVideoBean.getLandscapeImage_gif(), defaultIcon,
                    isCenterCrop);
        }
    }

    public static void loadPortraitGif(ImageView imageView, BaseGameInfo gameInfo, boolean isCenterCrop) {
        loadPortraitGif(imageView, gameInfo, R.drawable.app_default_icon_bg, isCenterCrop);
    }

    /**
     * portrait gif
     */
    public static void loadPortraitGif(ImageView imageView, BaseGameInfo gameInfo, int defaultIcon, boolean isCenterCrop) {
        if (gameInfo == null) {
            return;
        }

        GameAndVideoBean gameAndVideoBean = gameInfo.getGameAndVideoBean();
        // Same flow again, with the portrait pair getVerticalImage and getVerticalImage_gif.
        if (gameAndVideoBean == null) {
            loadBitmapUrl(imageView, gameInfo.getVerticalImage(), defaultIcon, isCenterCrop);
        } else {
            loadGifUrl(imageView, gameInfo.getVerticalImage(), gameAndVideoBean.getVerticalImage_gif(), defaultIcon,
                    isCenterCrop);
        }
    }

}
