/*
 * Loads images into views through Glide, plus a standalone bitmap fetch. Each loadImage, loadGif
 * and loadWebp overload builds a Glide request bound to the ImageView. It picks static-bitmap
 * decoding when the config asks for it, then hands the request to into(), which applies crop,
 * placeholder and error options and wraps an optional ImageLoaderListener. The placeholder switch
 * lives on the shared singleton, so it affects every later request. loadBitmap targets no view and
 * needs either a Context argument or an earlier init() call for its fallback context.
 */
package com.ralbetec.jalnoren.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

/**
 * 图片加载（基于 Glide）。地址可以是网络地址、file:// 本地文件或 file:///android_asset/ 资源
 */
public class ImageLoaderManager {
    /**
     * Created eagerly as the single instance, so every caller shares appContext and
     * showDefaultPic.
     */
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    /**
     * Set only by init() and read only by loadBitmap when it is passed a null Context.
     */
    private Context appContext;
    /**
     * 加载过程中是否显示占位图
     */
    private boolean showDefaultPic = true;

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept rather than the given one, so the singleton never holds
        // an Activity; a null argument clears the field.
        this.appContext = context == null ? null : context.getApplicationContext();
    }

    public void setShowDefaultPic(boolean showDefaultPic) {
        this.showDefaultPic = showDefaultPic;
    }

    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, null, null);
    }

    public void loadImage(ImageView imageView, String url, ImageLoadConfig config) {
        loadImage(imageView, url, config, null);
    }

    public void loadImage(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, so the request is
        // dropped when that host is destroyed.
        RequestManager manager = Glide.with(imageView);
        // asBitmap() decodes only a still image, so an animated source yields its first frame;
        // without a config, Glide picks the decoder itself.
        RequestBuilder<?> builder = config != null && config.isAsBitmap()
                ? manager.asBitmap().load(url) : manager.load(url);
        into(builder, imageView, config, listener);
    }

    /**
     * This resource-id variant takes no listener, so into() receives null and attaches none.
     */
    public void loadImage(ImageView imageView, int resId, ImageLoadConfig config) {
        RequestManager manager = Glide.with(imageView);
        RequestBuilder<?> builder = config != null && config.isAsBitmap()
                ? manager.asBitmap().load(resId) : manager.load(resId);
        into(builder, imageView, config, null);
    }

    public void loadGif(ImageView imageView, String url) {
        loadGif(imageView, url, null, null);
    }

    public void loadGif(ImageView imageView, String url, ImageLoadConfig config) {
        loadGif(imageView, url, config, null);
    }

    public void loadGif(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        RequestManager manager = Glide.with(imageView);
        // A config with asBitmap set overrides the GIF request and gives a still first frame
        // instead of animation.
        RequestBuilder<?> builder = config != null && config.isAsBitmap()
                ? manager.asBitmap().load(url) : manager.asGif().load(url);
        into(builder, imageView, config, listener);
    }

    /**
     * webp 静图和动图（系统支持时）都由 Glide 默认解码
     */
    public void loadWebp(ImageView imageView, String url) {
        // Sends the same request as loadImage; webp gets no special decoder here.
        loadImage(imageView, url, null, null);
    }

    public void loadWebp(ImageView imageView, String url, ImageLoadConfig config) {
        loadImage(imageView, url, config, null);
    }

    public void loadWebp(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        loadImage(imageView, url, config, listener);
    }

    public void loadBitmap(Context context, String url, final BitmapLoaderListener listener) {
        // The caller's context is preferred so the request follows its lifecycle; the context
        // saved by init() is only the fallback.
        Context ctx = context != null ? context : appContext;
        // A CustomTarget built with no size loads the bitmap at its original size, and the result
        // goes only to the listener, never to a view.
        Glide.with(ctx).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }

            // Nothing needs releasing here, because this target keeps no reference to the bitmap
            // after handing it over.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * The raw RequestBuilder lets the same code apply options and a listener to both Bitmap and
     * Drawable/GIF requests, which is why the warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void into(RequestBuilder builder, ImageView imageView, ImageLoadConfig config, final ImageLoaderListener listener) {
        RequestOptions options = new RequestOptions();
        if (config != null) {
            // Any non-zero crop type means centerCrop; there are no other crop modes.
            if (config.getCropType() != 0) {
                options = options.centerCrop();
            }
            // An id of 0 or less means no placeholder, and the global showDefaultPic switch can
            // turn placeholders off for every request.
            if (showDefaultPic && config.getPlaceHolderResId() > 0) {
                options = options.placeholder(config.getPlaceHolderResId());
            }
            if (config.getErrorResId() > 0) {
                options = options.error(config.getErrorResId());
            }
        }
        builder = builder.apply(options);
        if (listener != null) {
            builder = builder.listener(new RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    listener.onError();
                    // Returning false lets Glide go on to show the error drawable, if one is set,
                    // so the listener only observes the failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onSuccess();
                    // False again, so Glide still puts the resource into the ImageView itself.
                    return false;
                }
            });
        }
        // into(imageView) clears any earlier request on the same view, so a call for a reused view
        // replaces the previous load.
        builder.into(imageView);
    }
}
