package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

/**
 * An app-facing ad object of one placement.
 */
public interface IBaseAd {
    boolean isLoaded();

    boolean isLoading();

    boolean isShowing();

    void resume(Activity activity);

    void pause(Activity activity);

    void destroy(Context context);
}
