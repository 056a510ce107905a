package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.autolayout.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * The auto_width / auto_height attributes of an Auto* view, in design units. They are applied to the
 * first layout params the view is given (when its parent adds it), so later explicit sizes stay.
 */
public final class AutoSize {
    private final int width;
    private final int height;
    private boolean applied;

    public AutoSize(Context context, AttributeSet attrs) {
        int w = 0;
        int h = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoView);
            w = ta.getInt(R.styleable.AutoView_auto_width, 0);
            h = ta.getInt(R.styleable.AutoView_auto_height, 0);
            ta.recycle();
        }
        width = w;
        height = h;
    }

    public ViewGroup.LayoutParams apply(ViewGroup.LayoutParams params) {
        if (params != null && !applied) {
            applied = true;
            if (width > 0) {
                params.width = LayoutUtil.unit2Px(width);
            }
            if (height > 0) {
                params.height = LayoutUtil.unit2Px(height);
            }
        }
        return params;
    }
}
