package com.jalnoren.base.modules.interfaces;

import android.app.Activity;

import rx.Observable;

/**
 * The home page, served by the "Main" module.
 */
public interface IHomePage {

    void openHomePage(Activity activity);

    Observable<Boolean> showDownloadAll(String key, String from, boolean autoRetry);

    void openFirstDefaultGame();

    boolean isPurchased(String packKey);
}
