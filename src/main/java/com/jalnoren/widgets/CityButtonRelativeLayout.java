package com.jalnoren.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 城市页的按钮容器：没有设置背景时使用圆角描边背景，按下时颜色加深
 */
public class CityButtonRelativeLayout extends AutoRelativeLayout {
    private static final int COLOR_NORMAL = 0xFFFFB42E;
    private static final int COLOR_PRESSED = 0xFFE0921A;
    private static final int COLOR_BORDER = 0xFFB86A00;

    public CityButtonRelativeLayout(Context context) {
        this(context, null);
    }

    public CityButtonRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityButtonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (getBackground() == null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(COLOR_PRESSED));
            states.addState(new int[0], shape(COLOR_NORMAL));
            setBackground(states);
        }
    }

    private static GradientDrawable shape(int color) {
        float unit = AutoLayout.getUnitSize();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(40 * unit);
        drawable.setStroke(Math.max(1, Math.round(6 * unit)), COLOR_BORDER);
        return drawable;
    }
}
