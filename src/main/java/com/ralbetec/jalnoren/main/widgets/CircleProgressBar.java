/*
 * Draws a circular progress ring centered in the view, with an optional fill behind the whole
 * view, an optional full ring track and a centered text label. Sizes and colors are read once from
 * styled attributes in the constructor, with sizes multiplied by AutoLayout.getUnitSize(). The
 * paints are then built from those values, so the attributes must be read first. The setters only
 * store the new value and call postInvalidate, and onDraw redraws from the current fields.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.AutoLayout;

public class CircleProgressBar extends View {
    /**
     * Progress is drawn as a fraction of this fixed maximum, and nothing shown changes it.
     */
    private int maxProgress = 100;
    private int progress;
    private float radius;
    private float strokeWidth;
    private int ringColor;
    //最底层的背景颜色
    private int roundBgColor;
    //环形条的背景颜色
    private int ringBgColor;
    private int textColor;
    private Paint roundBgPaint, ringPaint, textPaint;
    /**
     * textHeight is measured once from the text paint's metrics; textWidth is measured again on
     * every draw for the current label.
     */
    private float textHeight, textWidth;
    private String desc;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0);
        radius = arr.getFloat(R.styleable.CircleProgressbar_radius, 80) * AutoLayout.getUnitSize();
        strokeWidth = arr.getFloat(R.styleable.CircleProgressbar_stroke_Width, 5) * AutoLayout.getUnitSize();

        ringColor = arr.getColor(R.styleable.CircleProgressbar_ringColor, 0xFFFF0000);
        ringBgColor = arr.getColor(R.styleable.CircleProgressbar_ringBg, Color.TRANSPARENT);
        textColor = arr.getColor(R.styleable.CircleProgressbar_textColor, 0xFFFFFFFF);
        roundBgColor = arr.getColor(R.styleable.CircleProgressbar_roundBgColor, Color.TRANSPARENT);
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundBgColor != Color.TRANSPARENT) {
            // Corner radii of half the width and half the height turn the full-view fill into a
            // pill, or into a circle when the view is square.
            canvas.drawRoundRect(new RectF(0f, 0f, getWidth(), getHeight()), getWidth() / 2, getHeight() / 2, roundBgPaint);
        }

        RectF rect = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);

        //画进度条
        if (ringBgColor != Color.TRANSPARENT) {
            ringPaint.setColor(ringBgColor);
            // On the square rect, a corner radius equal to radius makes this a full circle
            // outline, which is the track under the progress arc.
            canvas.drawRoundRect(rect, radius, radius, ringPaint);
        }

        if (progress >= 0) {
            ringPaint.setColor(ringColor);
            canvas.drawArc(rect, 0, 0, false, ringPaint);
            // The arc starts at -90 degrees, the top, and sweeps clockwise. For progress 25 of 100
            // the sweep is 0.25 * 360 = 90 degrees, ending at the right side. Negative progress
            // skips the arc.
            canvas.drawArc(rect, -90, ((float) progress / (float) maxProgress) * 360, false, ringPaint);
        }

        if (!TextUtils.isEmpty(desc)) {
            textWidth = textPaint.measureText(desc, 0, desc.length());
            // Centers the label horizontally, with the baseline a quarter of the text height below
            // the vertical center.
            canvas.drawText(desc, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 4, textPaint);
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;

        postInvalidate();
    }

    public void setProgress(int progress, String desc) {
        this.progress = progress;
        this.desc = desc;

        postInvalidate();
    }

    private void initPaints() {
        roundBgPaint = new Paint();
        roundBgPaint.setAntiAlias(true);
        roundBgPaint.setDither(true);
        roundBgPaint.setStyle(Paint.Style.FILL);
        roundBgPaint.setColor(roundBgColor);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Text size is half the ring radius and is not changed later.
        textPaint.setTextSize(radius / 2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = Math.abs(fontMetrics.ascent) + fontMetrics.descent;
    }
}
