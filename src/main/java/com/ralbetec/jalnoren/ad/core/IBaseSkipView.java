package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The skip control drawn over a native interstitial: its view, where it sits in the container, and
 * the countdown it shows.
 */
public interface IBaseSkipView {
    ViewGroup.LayoutParams getLayoutParams(ViewGroup container);

    View getSkipViewLayout(Context context);

    void handleCountdown(int second);
}
