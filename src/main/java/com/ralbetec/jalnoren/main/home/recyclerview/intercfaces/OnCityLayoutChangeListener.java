package com.ralbetec.jalnoren.main.home.recyclerview.intercfaces;

import android.view.View;

/**
 * Told when the city page that holds the view is laid out again.
 */
public interface OnCityLayoutChangeListener {
    void onCityLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                            int oldBottom);
}
