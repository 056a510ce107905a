/*
 * FrameLayout that keeps its design-unit auto_width and auto_height in an AutoSize. The first
 * layout params it is given are resized to those units in pixels, and any later params are kept as
 * set.
 */
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout sized by its auto_width / auto_height attributes (design units).
 */
public class AutoFrameLayout extends FrameLayout {
    private final AutoSize autoSize;

    public AutoFrameLayout(Context context) {
        super(context);
        autoSize = new AutoSize(context, null);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoSize = new AutoSize(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoSize = new AutoSize(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The null check covers a call from the super constructor, which runs before autoSize is
        // assigned; those params are not resized.
        super.setLayoutParams(autoSize == null ? params : autoSize.apply(params));
    }
}
