/*
 * Draws a speech-bubble shape in three colour layers: a rounded border rectangle, a slightly
 * smaller inner rectangle in the shadow colour, and a fill rectangle whose bottom stops
 * shadowOffset higher, so a band of shadow colour shows under the fill. Below the body, at the
 * horizontal centre, three curved pointers are drawn in the same three colours at matching
 * heights. All sizes are converted with LayoutUtil.unit2Px once in the constructor. Positions are
 * recomputed from the current width and height on every onDraw, and one Paint, Path and RectF are
 * reused for each shape.
 */
package com.ralbetec.jalnoren.main.download.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class DownloadBubbleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final int borderColor;
    private final int shadowColor;
    private final int backgroundColor;
    /**
     * Empty space left above the bubble body; bottomOffset likewise reserves the strip below the
     * body where the pointer hangs.
     */
    private final float bubbleTop;
    private final float bottomOffset;
    private final float shadowOffset;
    private final float inset;
    private final float cornerRadius;
    private final float arrowWidth;
    private final float arrowHeight;
    private Triangle bottomTriangle;
    private Triangle middleTriangle;
    private Triangle topTriangle;

    public DownloadBubbleView(Context context) {
        this(context, null);
    }

    public DownloadBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.borderColor = ContextCompat.getColor(context, R.color.download_retry_button_border);
        this.shadowColor = ContextCompat.getColor(context, R.color.download_bubble_shadow);
        this.backgroundColor = ContextCompat.getColor(context, R.color.download_bubble_bg);

        this.bubbleTop =  LayoutUtil.unit2Px(23f);
        this.bottomOffset = LayoutUtil.unit2Px(17f);
        this.shadowOffset = LayoutUtil.unit2Px(6f);
        this.inset = LayoutUtil.unit2Px(2f);
        this.cornerRadius = LayoutUtil.unit2Px(26f);
        this.arrowWidth = LayoutUtil.unit2Px(30f);
        this.arrowHeight = LayoutUtil.unit2Px(25f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float width = getWidth();
        final float height = getHeight();

        // Draw border
        this.paint.reset();
        this.paint.setColor(this.borderColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.rect.set(
                0f,
                this.bubbleTop,
                width,
                height - this.bottomOffset
        );
        // Layers are painted back to front, so each later rectangle covers the middle of the one
        // before and only its edges stay visible.
        canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.paint);

        // Draw inner edge
        this.paint.setColor(this.shadowColor);
        this.rect.set(
                this.inset,
                this.bubbleTop + this.inset,
                width - this.inset,
                height - this.bottomOffset - this.inset
        );
        // The radius shrinks by the inset so the inner corners stay concentric with the outer ones
        // and the visible edge keeps an even width around each curve.
        canvas.drawRoundRect(this.rect, this.cornerRadius - this.inset, this.cornerRadius - this.inset, this.paint);

        // Draw fill
        this.paint.setColor(this.backgroundColor);
        // The bottom is raised by shadowOffset more than the inner edge, e.g. 6 units, leaving
        // that strip of shadowColor visible below the fill.
        this.rect.set(
                this.inset,
                this.bubbleTop + this.inset,
                width - this.inset,
                height - this.bottomOffset - this.inset - this.shadowOffset
        );
        canvas.drawRoundRect(this.rect, this.cornerRadius - this.inset, this.cornerRadius - this.inset, this.paint);

        drawArrows(canvas);
    }

    private void drawArrows(Canvas canvas) {
        // Pointers are recomputed on every draw so they follow size changes, and they are painted
        // in the same back-to-front order as the body.
        updateArrows();
        drawTriangle(canvas, this.borderColor, this.bottomTriangle);
        drawTriangle(canvas, this.shadowColor, this.middleTriangle);
        drawTriangle(canvas, this.backgroundColor, this.topTriangle);
    }

    private void updateArrows() {
        final float width = getWidth();
        final float height = getHeight();

        // On zero size the pointers keep their previous values, which are null before the first
        // sized draw; drawTriangle then skips the null ones.
        if (width <= 0 || height <= 0) {
            return;
        }

        final float center = width / 2f;
        final float left = center - this.arrowWidth / 2f;
        final float right = center + this.arrowWidth / 2f;
        final float borderY = height - this.bottomOffset;
        final float shadowY = borderY - this.inset;
        // Each pointer base sits on the bottom edge of its matching body layer, so the three
        // pointers are stacked the same way as the rectangles.
        final float fillY = shadowY - this.shadowOffset;
        final float arrowTip = this.arrowHeight;

        this.bottomTriangle = new Triangle(
                new Point(left, borderY),
                new Point(right, borderY),
                new Point(center, borderY + arrowTip)
        );
        this.middleTriangle = new Triangle(
                new Point(left, shadowY),
                new Point(right, shadowY),
                new Point(center, shadowY + arrowTip)
        );
        this.topTriangle = new Triangle(
                new Point(left, fillY),
                new Point(right, fillY),
                new Point(center, fillY + arrowTip)
        );
    }

    private void drawTriangle(Canvas canvas, int color, Triangle triangle) {
        if (canvas == null || triangle == null) return;

        this.paint.reset();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);

        this.path.reset();
        this.path.moveTo(triangle.left.x, triangle.left.y);
        // The path runs from left to right with center as the quadratic control point and is then
        // filled, so the shape is a curved wedge rather than a straight triangle; the curve's
        // lowest point lies only halfway to the control point, e.g. an arrowHeight of 25 units
        // gives a bulge of 12.5 units below the base.
        this.path.quadTo(triangle.center.x, triangle.center.y, triangle.right.x, triangle.right.y);

        canvas.drawPath(this.path, paint);
    }

    /**
     * Holds the three points of one pointer; center is used as the curve's control point, not as a
     * vertex.
     */
    static class Triangle {
        public Point left;
        public Point right;
        public Point center;

        Triangle(Point left, Point right, Point center) {
            this.left = left;
            this.right = right;
            this.center = center;
        }
    }

    static class Point {
        public float x;
        public float y;

        Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
