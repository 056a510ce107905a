package com.jalnoren.base.template;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * App module of the app's own plugins; the same kind as BaseAppModule.
 */
public abstract class AppModule<T> extends BaseAppModule<T> {

    public AppModule(Context context) {
        super(context);
    }
}
