/*
 * Draws a square grid of evenly spaced horizontal and vertical lines over the view's measured
 * area. The paint and the spacing are fixed at construction from the layout unit size.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;

public class MyGridView extends View {
    private Paint gridPaint;  // 画笔对象
    private int gridSpacing;  // 每个格子的间距


    public MyGridView(Context context) {
        super(context);
        initPaint();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    // 初始化画笔
    private void initPaint() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#40D49272"));
        gridPaint.setStrokeWidth(AutoLayout.getUnitSize() * 2);
        gridPaint.setAntiAlias(true);
        // Stroke is 2 layout units and spacing is 52, so both scale with the same unit.
        gridSpacing = (int) (AutoLayout.getUnitSize() * 52); // 每个格子的宽度和高度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 绘制横向网格
        int y = 0;
        // The do-while always draws the line at 0, even when the height is 0. With height 120 and
        // spacing 52, lines fall at 0, 52 and 104, and none falls on the bottom edge at 120.
        do {
            canvas.drawLine(0, y, width, y, gridPaint);
            y += gridSpacing;
        } while (y < height);

        // 绘制纵向网格
        int x = 0;
        do {
            canvas.drawLine(x, 0, x, height, gridPaint);
            x += gridSpacing;
        } while (x < width);
    }
}
