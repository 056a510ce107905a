package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * RelativeLayout sized by its auto_width / auto_height attributes (design units).
 */
public class AutoRelativeLayout extends RelativeLayout {
    private final AutoSize autoSize;

    public AutoRelativeLayout(Context context) {
        super(context);
        autoSize = new AutoSize(context, null);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoSize = new AutoSize(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoSize = new AutoSize(context, attrs);
    }

    /**
     * Hook for subclasses that set themselves up further; the constructors do not call it.
     */
    public void init(Context context, AttributeSet attrs) {
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(autoSize == null ? params : autoSize.apply(params));
    }
}
