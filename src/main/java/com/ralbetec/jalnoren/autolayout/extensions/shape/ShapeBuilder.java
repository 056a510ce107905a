package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Builds a rectangle background and sets it on a view: corner radii and stroke width in design
 * units, colours as colour resources (solid, stroke) or as ARGB (solidArgb).
 * radius(left, top, right, bottom) takes one radius per side; a corner takes the larger of its two
 * sides.
 */
public class ShapeBuilder {
    private float[] sides = new float[4];
    private int solidRes;
    private Integer solidArgb;
    private float strokeWidth;
    private int strokeRes;
    private GradientDrawable.Orientation gradientOrientation;
    private int[] gradientColors;

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder radius(float radius) {
        return radius(radius, radius, radius, radius);
    }

    public ShapeBuilder radius(float left, float top, float right, float bottom) {
        sides = new float[]{left, top, right, bottom};
        return this;
    }

    public ShapeBuilder solid(int colorRes) {
        solidRes = colorRes;
        solidArgb = null;
        return this;
    }

    public ShapeBuilder solidArgb(int argb) {
        solidArgb = argb;
        return this;
    }

    public ShapeBuilder stroke(float width, int colorRes) {
        strokeWidth = width;
        strokeRes = colorRes;
        return this;
    }

    /** A gradient fill instead of a solid one; offsets are not used (the colours are spread evenly). */
    public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int[] colors, float[] offsets) {
        gradientOrientation = orientation;
        gradientColors = colors;
        return this;
    }

    public void build(View view) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        float left = LayoutUtil.getUnitSize(sides[0]);
        float top = LayoutUtil.getUnitSize(sides[1]);
        float right = LayoutUtil.getUnitSize(sides[2]);
        float bottom = LayoutUtil.getUnitSize(sides[3]);
        float topLeft = Math.max(left, top);
        float topRight = Math.max(top, right);
        float bottomRight = Math.max(right, bottom);
        float bottomLeft = Math.max(bottom, left);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        if (gradientColors != null) {
            drawable.setOrientation(gradientOrientation);
            drawable.setColors(gradientColors);
        } else if (solidArgb != null) {
            drawable.setColor(solidArgb);
        } else if (solidRes != 0) {
            drawable.setColor(ContextCompat.getColor(view.getContext(), solidRes));
        }
        if (strokeWidth > 0 && strokeRes != 0) {
            drawable.setStroke(LayoutUtil.unit2Px(strokeWidth), ContextCompat.getColor(view.getContext(), strokeRes));
        }
        view.setBackground(drawable);
    }
}
