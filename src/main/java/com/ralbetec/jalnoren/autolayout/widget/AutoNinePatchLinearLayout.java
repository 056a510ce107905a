package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.drawable.NinePatchDrawable;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * AutoLinearLayout whose bitmap background is stretched as a nine-patch in design units
 * (NinePatchDrawable): the fixed parts keep their unit size, the stretch areas take the rest.
 */
public class AutoNinePatchLinearLayout extends AutoLinearLayout {

    public AutoNinePatchLinearLayout(Context context) {
        super(context);
    }

    public AutoNinePatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        useNinePatchBackground();
    }

    public AutoNinePatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        useNinePatchBackground();
    }

    private void useNinePatchBackground() {
        Drawable background = getBackground();
        if (background instanceof BitmapDrawable && ((BitmapDrawable) background).getBitmap() != null) {
            NinePatchDrawable drawable = new NinePatchDrawable();
            drawable.setNinePatchBitmap(((BitmapDrawable) background).getBitmap());
            setBackground(drawable);
        }
    }
}
