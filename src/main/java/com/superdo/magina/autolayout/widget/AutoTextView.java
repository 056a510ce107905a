/*
 * TextView that gets its first layout params resized through AutoSize, like the other Auto* views,
 * and adds setUnitTextSize so that text size can also be given in design units.
 */
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.widget.TextView;

import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * TextView sized by its auto_width / auto_height attributes (design units).
 */
public class AutoTextView extends TextView {
    private final AutoSize autoSize;

    public AutoTextView(Context context) {
        super(context);
        autoSize = new AutoSize(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoSize = new AutoSize(context, attrs);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoSize = new AutoSize(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params set from the super constructor arrive while autoSize is still null, and they are
        // passed on as they are.
        super.setLayoutParams(autoSize == null ? params : autoSize.apply(params));
    }

    /** Text size in design units. */
    public void setUnitTextSize(float unitSize) {
        // Example: at 0.5 pixels per unit, 48 units give a 24-pixel text size. The value is not
        // rounded, and it is applied as raw pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtil.getUnitSize(unitSize));
    }
}
