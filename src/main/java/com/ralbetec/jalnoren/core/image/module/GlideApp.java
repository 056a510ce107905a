/*
 * A static, non-instantiable shortcut that returns Glide's RequestManager for a Context, exactly
 * as Glide.with does.
 */
package com.ralbetec.jalnoren.core.image.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 的入口
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
