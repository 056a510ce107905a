/*
 * Style of the two lines WheelListView draws around the middle row: thickness is used as the
 * paint's stroke width in pixels, default 3, and the colour is fixed, with no setter.
 */
package com.jalnoren.plugin.account.widget.pickers.common;

import android.graphics.Color;

/**
 * 滚轮选中项上下分隔线的样式
 */
public class LineConfig {
    private float thick = 3f;
    private int color = Color.parseColor("#FFD5DEEA");

    public void setThick(float thick) {
        this.thick = thick;
    }

    public float getThick() {
        return thick;
    }

    public int getColor() {
        return color;
    }
}
