package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * AutoTextView for text with a drop shadow; the shadow comes from TextView's own shadow attributes
 * (android:shadowColor, shadowDx, shadowDy, shadowRadius).
 */
public class AutoShadowTextView extends AutoTextView {

    public AutoShadowTextView(Context context) {
        super(context);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
