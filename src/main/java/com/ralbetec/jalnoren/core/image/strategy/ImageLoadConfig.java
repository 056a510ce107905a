/*
 * Immutable per-request options for ImageLoaderManager, created through the nested Builder and
 * read when the decoder is chosen and when into() builds its Glide options.
 */
package com.ralbetec.jalnoren.core.image.strategy;

/**
 * 单次图片加载的配置
 */
public class ImageLoadConfig {
    /**
     * 裁剪类型：0 不裁剪，非 0 居中裁剪（centerCrop）
     */
    private final int cropType;
    /**
     * Drawable resource ids; ImageLoaderManager ignores values of 0 or less, which is also the
     * Builder default.
     */
    private final int placeHolderResId;
    private final int errorResId;
    /**
     * False by default, so an unconfigured request keeps whatever decoder its load method picks.
     */
    private final boolean asBitmap;

    private ImageLoadConfig(Builder builder) {
        this.cropType = builder.cropType;
        this.placeHolderResId = builder.placeHolderResId;
        this.errorResId = builder.errorResId;
        this.asBitmap = builder.asBitmap;
    }

    public int getCropType() {
        return cropType;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    /**
     * 是否按静态图加载（动图只取首帧）
     */
    public boolean isAsBitmap() {
        return asBitmap;
    }

    /**
     * Every field starts at 0 or false, meaning no crop, no placeholder, no error image and no
     * forced still decode.
     */
    public static class Builder {
        private int cropType;
        private int placeHolderResId;
        private int errorResId;
        private boolean asBitmap;

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        public Builder setPlaceHolderResId(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        /**
         * 按动图加载（与按静态图加载互斥）
         */
        public Builder setAsGif(boolean asGif) {
            // setAsGif shares the asBitmap flag with setAsBitmap, so whichever is called last
            // wins; setAsGif(false) forces a still bitmap.
            this.asBitmap = !asGif;
            return this;
        }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
