/*
 * LinearLayout that resizes the first layout params it receives to its auto_width and auto_height,
 * converted from design units to pixels by AutoSize. A size of zero, such as from the code-only
 * constructor, leaves that dimension as given.
 */
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout sized by its auto_width / auto_height attributes (design units).
 */
public class AutoLinearLayout extends LinearLayout {
    private final AutoSize autoSize;

    public AutoLinearLayout(Context context) {
        super(context);
        autoSize = new AutoSize(context, null);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoSize = new AutoSize(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoSize = new AutoSize(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The null check is needed because the super constructor can run this before autoSize
        // exists; those params go through untouched.
        super.setLayoutParams(autoSize == null ? params : autoSize.apply(params));
    }
}
