/*
 * Draws a light checkerboard-style background: a tan fill, a horizontal line across the middle,
 * vertical lines about one unit apart and translucent squares that fill alternate columns above
 * the line and the other columns below it. Spacing comes from baseSize scaled by AutoLayout's unit
 * size, recomputed from the measured size on each draw. The view takes no clicks or focus.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * SubsBgView
 * <p>
 * 网格条纹背景
 */
public class SubsBgView extends View {

    /**
     * ARGB values; the 0x1E alpha keeps lines and squares faint over the background color.
     */
    private final static int lineColor = 0x1E724126;//网格线颜色
    private final static int stripeColor = 0x1EEABA8C;//小方块颜色
    private final static int baseSize = 58;//基础间距
    private Paint paint;

    public SubsBgView(Context context) {
        this(context, null);
    }

    public SubsBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static final int defStyleAttr = 0;

    public SubsBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // Makes sure onDraw is called for this plain View.
        setWillNotDraw(false);
        setBackgroundColor(0xFFFFE7C2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        //自身不响应点击与焦点
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制条纹背景
        drawPattern(canvas);
    }

    /**
     * 绘制条纹的方法
     *
     * @param canvas canvas
     */
    private void drawPattern(Canvas canvas) {
        // Example: a unit size of 1.0 gives unit = 58, so vertical lines land at x = 0, 59, 118,
        // 177, …
        int unit = (int) (baseSize * AutoLayout.getUnitSize());
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int rightXStart = 0;
        int rightXName = 0;
        int lineMidLeft = 0;
        int lineMidTop = 0;
        int rightXEnd = width;
        int lineMidRight = width;
        int lineMidBottom = height;
        int lineMidHeight = height / 2;
        // 以下绘制背景线条
        // 第一根横线（整个屏幕中间那根）
        paint.setColor(lineColor);
        canvas.drawLine(lineMidLeft, lineMidHeight, lineMidRight, lineMidHeight, paint);

        do {
            // 整个背景线条循环
            // 第一根竖线
            paint.setColor(lineColor);
            canvas.drawLine(rightXStart, lineMidTop, rightXStart, lineMidBottom, paint);

            rightXStart++;
            if (rightXStart >= rightXEnd) {
                break;
            }
            // 第一根竖线正右方的小方块
            paint.setColor(stripeColor);
            // Top squares stop at lineMidHeight - 1, leaving the middle line's row uncovered.
            canvas.drawRect(rightXStart, lineMidTop, rightXStart + unit, lineMidHeight - 1, paint);
            rightXName = rightXStart + unit;
            if (rightXName >= rightXEnd) {
                break;
            }
            // 第二根竖线
            paint.setColor(lineColor);
            canvas.drawLine(rightXName, lineMidTop, rightXName, lineMidBottom, paint);
            rightXName++;
            if (rightXName >= rightXEnd) {
                break;
            }
            // 第二根竖线正右方的小方块应与第一根正左方的小方块连续，所以要加上一个正方形边长=unit
            rightXStart = rightXName + unit;
        } while (rightXStart < rightXEnd);

        // 下半部分的小方块与上半部分错开一格，从头重新计算横坐标
        int bottomX = 0;
        // Trace with unit 58: bottomX 1 gives a square from 60 to 118; the next pass (bottomX 119)
        // gives 178 to 236, filling the columns the top half skipped.
        while (++bottomX < rightXEnd) {
            int rectStart = bottomX + unit;
            if (rectStart >= rightXEnd || ++rectStart >= rightXEnd) {
                break;
            }
            // 第二根竖线正右方的小方块
            paint.setColor(stripeColor);
            bottomX = rectStart + unit;
            // Bottom squares start at lineMidHeight + 1 and reach the view's bottom; the loop ends
            // once a square's right edge or start reaches the width.
            canvas.drawRect(rectStart, lineMidHeight + 1, bottomX, lineMidBottom, paint);
            if (bottomX >= rightXEnd) {
                break;
            }
        }

    }

}
