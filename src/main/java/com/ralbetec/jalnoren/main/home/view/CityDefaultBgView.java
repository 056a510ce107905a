/*
 * Fills, in a fixed green, the area below a wide circular arc. The circle's top sits at the height
 * from CityLayoutHelper.getSurfaceHeightToTop(), and the arc spans the view's full width, so only
 * its shallow crown shows.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.main.home.CityLayoutHelper;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * <b>功能描述：</b>弧形画布
 */
public class CityDefaultBgView extends View {
    private Paint paint;
    /**
     * Circle radius in pixels, 5250 layout units at construction time.
     */
    int arcRadius = (int) (5250 * AutoLayout.getUnitSize());

    public CityDefaultBgView(Context context) {
        this(context, null);
    }


    private void drawArc(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w * h == 0) {
            return;
        }
        int top = CityLayoutHelper.getSurfaceHeightToTop();
        int radius = this.arcRadius;
        // Half the width over the radius is the sine of the half-angle the arc spans; e.g. width
        // 1000 and radius 5000 give 0.1, about 5.74 degrees, which is rounded to 6 below.
        double arcFraction = 1f * w / (radius * 2);
        double rad = Math.asin(arcFraction);
        double deviationH = Math.cos(rad);
        radius = this.arcRadius;
        Path path = new Path();
        path.reset();
        path.moveTo(0, h);
        int deviation = (int) (deviationH * radius);
        // This simplifies to top + radius - radius*cos. The circle's center sits at top + radius,
        // so this is the height where the circle meets the left and right edges.
        int y = h - (deviation - (radius - (h - top)));
        path.lineTo(0, y);
        int angle = (int) (Math.toDegrees(rad) + 0.5);
        RectF rectF = new RectF(w / 2 - this.arcRadius, top, w / 2 + this.arcRadius, top + arcRadius * 2);
        // arcTo measures angles clockwise from the positive x axis, so starting at -(angle+90) and
        // sweeping 2*angle centers the arc on the circle's topmost point.
        path.arcTo(rectF, -(angle + 90), angle * 2);
        path.lineTo(w, y);
        path.lineTo(w, h);
        path.lineTo(0, h);
        canvas.drawPath(path, paint);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        drawArc(canvas);
    }

    public CityDefaultBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xFFB0D255);
    }

}
