/*
 * Draws a rounded bar under each text line before drawing the text itself. Every line but the last
 * gets a bar across the full view width. The last line's bar is centred, sized to that line's text
 * width plus half a line height, and capped at the view width.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoTextView;

public class LineTextView extends AutoTextView {

    private Paint linePaint;

    public LineTextView(Context context) {
        super(context);
        initPaint();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(0xff168dc4);
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // getHeight() / getLineCount() is integer division before the float conversion, e.g.
        // height 100 with 3 lines gives 33, not 33.33.
        float lineHeight = getHeight() / getLineCount();
        for (int i = 0; i < getLineCount(); i++) {
            float lineWidth = getLayout().getLineWidth(i);

            if (i != getLineCount() - 1) {
                float rectWidth = getWidth();
                // The bar's bottom sits a tenth of a line above the line's bottom, and the bar is
                // a quarter line tall, e.g. lineHeight 40 at i = 0 gives a bar from 26 to 36.
                float top = (i + 1) * lineHeight - lineHeight / 10;
                canvas.drawRoundRect(new RectF(0, top - lineHeight / 4, rectWidth, top), 50, 50, linePaint);
            } else {
                float paddedLineWidth = lineWidth + lineHeight / 2;
                float width = paddedLineWidth > getWidth() ? getWidth() : paddedLineWidth;

                float left = (getWidth() - width) / 2;
                float top = (i + 1) * lineHeight - lineHeight / 10;
                canvas.drawRoundRect(new RectF(left, top - lineHeight / 4, left + width, top), 50, 50, linePaint);
            }
        }

        // The text is drawn after the bars, so it stays on top of them.
        super.onDraw(canvas);
    }
}
