/*
 * Paints the subscription dialog's framed background as stacked rounded rectangles in shadow
 * brown, white, border and background colors, each inset inside the last by AutoLayout units. The
 * style chosen at construction adds a centered shape over the top edge. TOP_OVAL adds a large
 * border-colored oval with a background-colored inner oval; TOP_SMALL_CIRCLE adds a shadow oval, a
 * border-colored half-disc and a white circle. initRects computes those shapes once, from the
 * canvas width at the first draw, while the rectangles follow the bounds that setBounds stores.
 * Each oval is painted just before the rectangle of the same color, so the two merge into one
 * outline.
 */
package com.ralbetec.jalnoren.main.subs;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.R;
import com.ralbetec.jalnoren.base.BBHelper;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * Description：自定义弹窗背景Drawable
 */

public class SubsDialogDrawable extends Drawable {

    /**
     * Style codes chosen at construction; NORMAL draws only the rounded rectangles.
     */
    public static final int NORMAL = 1;
    public static final int TOP_OVAL = 2;
    public static final int TOP_SMALL_CIRCLE = 3;
    /**
     * The sizes below are in AutoLayout design units, scaled by AutoLayout.getUnitSize() at the
     * first draw; a negative margin puts a shape's top above the canvas top.
     */
    public static final int CIRCLE_SIZE = 160;
    public static final int CIRCLE_MARGIN_TOP = -60;
    public static final int CIRCLE_INNER_BORDER = 4;
    public static final int CIRCLE_OUTER_BORDER = 6;
    public static final int OVAL_SIZE = 468;
    public static final int OVAL_BORDER = 11;
    public static final int OVAL_MARGIN_TOP = -134;
    RectF workRect, boundsRect, topArcRect, topSmallCircleRect, shadowOvalRect, borderOvalRect, innerOvalRect;
    Paint paint;
    float cornerRadius;
    private boolean customSize = false;
    /**
     * Set on the first draw; after that the oval and circle rectangles are never recomputed, even
     * if the canvas width changes.
     */
    private boolean initialized = false;  // 标识是否已经初始化
    private int style = NORMAL;
    private int customSizeValue, customBorderValue, customMarginTopValue;

    public SubsDialogDrawable() {
        this(NORMAL);
    }

    public SubsDialogDrawable(int style) {
        workRect = new RectF();
        boundsRect = new RectF();
        paint = new Paint();
        cornerRadius = 0f;
        this.style = style;
    }

    /**
     * Makes a TOP_OVAL drawable whose oval size, ring width and top offset, given in design units,
     * replace the OVAL_ constants.
     */
    public SubsDialogDrawable(int customSizeValue, int customBorderValue, int customMarginTopValue) {
        customSize = true;
        workRect = new RectF();
        boundsRect = new RectF();
        paint = new Paint();
        cornerRadius = 0f;
        style = TOP_OVAL;
        this.customSizeValue = customSizeValue;
        this.customBorderValue = customBorderValue;
        this.customMarginTopValue = customMarginTopValue;
    }

    private void initRects(Canvas canvas) {
        if (!initialized) {
            initialized = true;
            int canvasWidth = canvas.getWidth();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            if (style == TOP_OVAL) {
                float apSize = OVAL_SIZE * AutoLayout.getUnitSize();
                float apBorder = OVAL_BORDER * AutoLayout.getUnitSize();
                float apMarginTop = OVAL_MARGIN_TOP * AutoLayout.getUnitSize();
                if (customSize) {
                    apSize = customSizeValue * AutoLayout.getUnitSize();
                    apBorder = customBorderValue * AutoLayout.getUnitSize();
                    apMarginTop = customMarginTopValue * AutoLayout.getUnitSize();
                }
                // Centers the oval: with unit size 1 and a 600 px canvas, x = (600 - 468) / 2 =
                // 66, giving an outer oval of 66, -134, 534, 334 and an inner one 11 smaller on
                // each side, 77, -123, 523, 323.
                float x = (canvasWidth - apSize) / 2;
                borderOvalRect = new RectF(x, apMarginTop, x + apSize, apMarginTop + apSize);
                innerOvalRect = new RectF(x + apBorder, apMarginTop + apBorder, x + apSize - apBorder, apMarginTop + apSize - apBorder);
            } else if (style == TOP_SMALL_CIRCLE) {
                float apSize = CIRCLE_SIZE * AutoLayout.getUnitSize();
                float apInnerBorder = CIRCLE_INNER_BORDER * AutoLayout.getUnitSize();
                float apOuterBorder = CIRCLE_OUTER_BORDER * AutoLayout.getUnitSize();
                float apMarginTop = CIRCLE_MARGIN_TOP * AutoLayout.getUnitSize();

                // Three nested circles: the full size for the half-disc, 6 units in for the shadow
                // and 4 more for the white circle, so 160, 148 and 140 units across.
                float x = (canvasWidth - apSize) / 2;
                topArcRect = new RectF(x, apMarginTop, x + apSize, apMarginTop + apSize);
                shadowOvalRect = new RectF(x + apOuterBorder, apMarginTop + apOuterBorder, x + apSize - apOuterBorder, apMarginTop + apSize - apOuterBorder);
                topSmallCircleRect = new RectF(x + apOuterBorder + apInnerBorder, apMarginTop + apOuterBorder + apInnerBorder, x + apSize - apOuterBorder - apInnerBorder, apMarginTop + apSize - apOuterBorder - apInnerBorder);
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        initRects(canvas);
        // Colors are read from the app's resources on every draw.
        paint.setColor(BBHelper.getAppContext().getResources().getColor(R.color.button_shadow_brown));
        // Only TOP_SMALL_CIRCLE has a shadow oval; it is drawn first, so later layers paint over
        // the part that overlaps the panel.
        if (shadowOvalRect != null) {
            canvas.drawOval(shadowOvalRect, paint);
        }

        cornerRadius = 60 * AutoLayout.getUnitSize();
        // workRect is reset from the stored bounds on each draw because the steps below shrink it
        // in place; the insets add up to 4, 18 and 28 units from the edge.
        workRect.set(boundsRect);
        canvas.drawRoundRect(workRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        float inset = 4 * AutoLayout.getUnitSize();
        workRect.left += inset;
        workRect.top += inset;
        workRect.right -= inset;
        workRect.bottom -= inset;
        cornerRadius = 56 * AutoLayout.getUnitSize();
        canvas.drawRoundRect(workRect, cornerRadius, cornerRadius, paint);

        paint.setColor(BBHelper.getAppContext().getResources().getColor(com.jalnoren.plugin.main.R.color.dialog_border));
        if (borderOvalRect != null) {
            canvas.drawOval(borderOvalRect, paint);
        }
        inset = 14 * AutoLayout.getUnitSize();
        workRect.left += inset;
        workRect.top += inset;
        workRect.right -= inset;
        workRect.bottom -= inset;
        cornerRadius = 46 * AutoLayout.getUnitSize();
        canvas.drawRoundRect(workRect, cornerRadius, cornerRadius, paint);

        paint.setColor(BBHelper.getAppContext().getResources().getColor(com.jalnoren.plugin.main.R.color.dialog_bg));
        // borderOvalRect and innerOvalRect are set together only in the TOP_OVAL branch, so
        // testing the first also covers the second.
        if (borderOvalRect != null) {
            canvas.drawOval(innerOvalRect, paint);
        }
        inset = 10 * AutoLayout.getUnitSize();
        workRect.left += inset;
        workRect.top += inset;
        workRect.right -= inset;
        workRect.bottom -= inset;
        cornerRadius = 40 * AutoLayout.getUnitSize();
        canvas.drawRoundRect(workRect, cornerRadius, cornerRadius, paint);

        // An arc from 0 to 180 degrees runs clockwise from the right, which on a y-down canvas is
        // the lower half; filled without the center, it paints the lower half-disc on top of the
        // panel.
        if (topArcRect != null) {
            paint.setColor(BBHelper.getAppContext().getResources().getColor(com.jalnoren.plugin.main.R.color.dialog_border));
            canvas.drawArc(topArcRect, 0, 180f, false, paint);
        }
        if (topSmallCircleRect != null) {
            // The white circle is drawn last, over the half-disc and the shadow oval, which show
            // only as rings outside it.
            paint.setColor(Color.WHITE);
            canvas.drawOval(topSmallCircleRect, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Keeps a float copy of the bounds for draw, which reads this copy rather than
        // getBounds().
        boundsRect.set(left, top, right, bottom);
    }
}
