/*
 * A clickable auto-layout container with a rounded, bordered background that darkens while
 * pressed, and five fill themes to switch between. Each background is a state list of two shapes
 * that share the corner radius and border colour, both sized from the auto-layout unit.
 */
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
        // A background set in XML is kept; only a view without one gets the default orange pair.
        if (getBackground() == null) {
            setBackground(states(COLOR_NORMAL, COLOR_PRESSED));
        }
    }

    /** Fill colours (normal, pressed) of the themes: 0 orange, 1 blue, 2 plain, 3 light green, 4 green. */
    private static final int[][] THEMES = {
            {COLOR_NORMAL, COLOR_PRESSED}, {0xFF4FB8F0, 0xFF2F98D0}, {0xFFF4F1EA, 0xFFD8D2C4},
            {0xFFB8E986, 0xFF96C764}, {0xFF4CBF4C, 0xFF329F32}};

    public void setTheme(int theme) {
        // The index is clamped, so -1 gives theme 0 and 9 gives theme 4, the last of five, instead
        // of throwing.
        int[] colors = THEMES[Math.max(0, Math.min(theme, THEMES.length - 1))];
        setBackground(states(colors[0], colors[1]));
    }

    private static StateListDrawable states(int normal, int pressed) {
        StateListDrawable states = new StateListDrawable();
        // The pressed entry must come first: a state list uses the first matching entry, and the
        // empty state set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed));
        states.addState(new int[0], shape(normal));
        return states;
    }

    private static GradientDrawable shape(int color) {
        float unit = AutoLayout.getUnitSize();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(40 * unit);
        // Stroke width is 6 units rounded, but never under 1 pixel; with a unit of 0.05,
        // round(0.3) is 0, so the width becomes 1.
        drawable.setStroke(Math.max(1, Math.round(6 * unit)), COLOR_BORDER);
        return drawable;
    }
}
