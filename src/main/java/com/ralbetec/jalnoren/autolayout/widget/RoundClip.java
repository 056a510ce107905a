package com.ralbetec.jalnoren.autolayout.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralbetec.jalnoren.autolayout.extensions.utils.BBUIExtendsKt;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Rounded-corner clip of the AutoRound* views. The radii are the BBUI bbui_radius* attributes in
 * design units, per side [left, top, right, bottom]; a corner takes the larger radius of its two
 * sides.
 */
final class RoundClip {
    private final float[] sides;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    RoundClip(View view, AttributeSet attrs) {
        sides = BBUIExtendsKt.collectRadius(view, attrs);
    }

    /** The same radius, in design units, on every side. */
    void setAll(float radius) {
        java.util.Arrays.fill(sides, radius);
    }

    boolean isEmpty() {
        return sides[0] <= 0 && sides[1] <= 0 && sides[2] <= 0 && sides[3] <= 0;
    }

    /** Saves the canvas and clips it; the caller restores it with the returned count. */
    int clip(Canvas canvas, int width, int height) {
        int count = canvas.save();
        float left = LayoutUtil.getUnitSize(sides[0]);
        float top = LayoutUtil.getUnitSize(sides[1]);
        float right = LayoutUtil.getUnitSize(sides[2]);
        float bottom = LayoutUtil.getUnitSize(sides[3]);
        float topLeft = Math.max(left, top);
        float topRight = Math.max(top, right);
        float bottomRight = Math.max(right, bottom);
        float bottomLeft = Math.max(bottom, left);
        path.reset();
        rect.set(0, 0, width, height);
        path.addRoundRect(rect, new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        canvas.clipPath(path);
        return count;
    }
}
