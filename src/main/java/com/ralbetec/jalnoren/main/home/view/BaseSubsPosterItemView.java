/*
 * Abstract base for poster item views: it inflates the item layout into itself and keeps the
 * binding that its parent SubsPosterView returns from getBilling. setProperty sends ratios outside
 * -1..1 to the subclass's updateItem and ratios inside to applyProgress. Subclasses also get
 * color, fade and offset helpers for use while animating.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.plugin.main.databinding.SubsPosterItemLayoutBinding;
import com.jalnoren.plugin.main.databinding.SubsPosterLayoutBinding;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * <b>功能描述：</b>海报基类
 */
public abstract class BaseSubsPosterItemView extends AutoRelativeLayout {
    /**
     * Each start/end channel pair runs from baseColor (249,215,175) to accentColor (254,248,240).
     */
    protected static final int blueEnd = 240;
    protected static final int blueStart = 175;
    protected static final int greenEnd = 248;
    protected static final int greenStart = 215;
    protected static final int redEnd = 254;
    protected static final int redStart = 249;
    protected static final int baseColor = 0xFFF9D7AF;
    protected static final int accentColor = 0xFFFEF8F0;
    protected SubsPosterLayoutBinding binding;

    public BaseSubsPosterItemView(SubsPosterView parent) {
        super(parent.getContext());
        binding = parent.getBilling();
        addView(SubsPosterItemLayoutBinding.inflate(LayoutInflater.from(getContext())).getRoot());
    }

    /**
     * Offset 0 gives baseColor and any offset above 1 gives accentColor; e.g. offset 0.2 moves red
     * from 249 by 0.2*5=1 to 250.
     */
    protected int interpolateColor(float offset) {
        int r = interpolateValue(redStart, redEnd, offset);
        int g = interpolateValue(greenStart, greenEnd, offset);
        int b = interpolateValue(blueStart, blueEnd, offset);
        return Color.rgb(r, g, b);
    }

    public void setProperty(float drawYRatio) {
        // Ratios exactly on -1 or 1 still go to applyProgress; only values beyond them go to
        // updateItem.
        if (drawYRatio > 1 || drawYRatio < -1) {
            updateItem();
        } else {
            applyProgress(drawYRatio);
        }
    }

    protected void resetView(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }

    /**
     * Full opacity up to 0.66, then a linear drop over the last third: 0.8 gives 1-0.42=0.58, and
     * 1 gives 0 because min clamps 1.02 to 1.
     */
    protected float getFadeProgress(float offsetX) {
        if (offsetX > 1) {
            return 0;
        } else if (offsetX > 0.66f) {
            return 1 - Math.min((offsetX - 0.66f) * 3f, 1);
        } else {
            return 1;
        }
    }

    protected int interpolateValue(int start, int end, float reduce) {
        if (reduce > 1) {
            return end;
        }
        return start + LayoutUtil.float2Int(reduce * (end - start));
    }

    protected abstract void applyProgress(float offsetX);

    /**
     * Above 1 the result is a full width to the right; otherwise it shifts left by that fraction
     * of the width, e.g. width 300 and 0.5 give -150.
     */
    protected float computeOffset(int width, float offsetX) {
        if (offsetX > 1) {
            return (float) width;
        }
        return -offsetX * width;
    }

    protected abstract void updateItem();

}
