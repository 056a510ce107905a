/*
 * Paints a striped backdrop: a solid base colour, a horizontal stroke across the middle, and
 * translucent stripes separated by full-height stroke lines. The lower half's stripes are shifted
 * to fill the upper half's gaps. Sizes and colours come from XML attributes when given, otherwise
 * from the constants, and onDraw repaints the whole pattern each time.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalnoren.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class SubsBgView extends View {
    private static final int STRIPE_WIDTH = 58;
    private static final int COLOR_STROKE = 0x1f3e62ac;
    private static final int COLOR_STRIPE = 0x1f65bae6;
    private static final int COLOR_BACKGROUND = 0xffbee3fb;
    private Paint mPaint;
    /**
     * Used as raw pixels when no attributes are given; only the value read from XML goes through
     * LayoutUtil.unit2Px.
     */
    private int stripeWidth = STRIPE_WIDTH;
    private int strokeColor = COLOR_STROKE;
    private int stripeColor = COLOR_STRIPE;
    private int backgroundColor = COLOR_BACKGROUND;

    public SubsBgView(Context context) {
        this(context, null);
    }

    public SubsBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(context, attrs);
        init();
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubsBgView, 0, 0);
        this.stripeWidth = LayoutUtil.unit2Px(typedArray.getInteger(R.styleable.SubsBgView_stripeWidth, STRIPE_WIDTH));
        this.stripeColor = typedArray.getColor(R.styleable.SubsBgView_stripeColor, COLOR_STRIPE);
        this.strokeColor =  typedArray.getColor(R.styleable.SubsBgView_strokeColor, COLOR_STROKE);
        this.backgroundColor = typedArray.getColor(R.styleable.SubsBgView_baseColor, COLOR_BACKGROUND);
        typedArray.recycle();
    }

    private void init() {
        // Keeps onDraw enabled so drawGrid runs; the base colour is the view background and is not
        // painted in drawGrid.
        setWillNotDraw(false);
        setBackgroundColor(backgroundColor);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
    }

    private void drawGrid(Canvas canvas) {
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();

        {
            // This is the centre line. The stripe rectangles stop 1 px short of it above and start
            // 1 px past it below, so it stays visible.
            mPaint.setColor(strokeColor);
            canvas.drawLine(0, height / 2.f, width, height / 2.f, mPaint);
        }
        // 上半部分：竖线与条纹交替
        for (int x = 0; x < width; ) {
            {
                // Each pass covers 2 × stripeWidth + 2 px: a line, a stripe, a second line, then
                // an empty gap of stripeWidth. With 58 that gives lines at 0 and 59, a stripe over
                // 1 to 59, a gap over 60 to 118 and the next pass at 118. Each step checks x <
                // width, so the last pass can stop early.
                mPaint.setColor(strokeColor);
                canvas.drawLine(x, 0, x, height, mPaint);
                ++x;
                if (x < width) {
                    mPaint.setColor(stripeColor);
                    canvas.drawRect(x, 0, x + stripeWidth, height / 2.f - 1, mPaint);
                    x += stripeWidth;
                    if (x < width) {
                        mPaint.setColor(strokeColor);
                        canvas.drawLine(x, 0, x, height, mPaint);
                        ++x;
                        if (x < width) {
                            x += stripeWidth;
                        }
                    }
                }
            }
        }
        // 下半部分：条纹与上半部分错开
        for (int x = 0; x < width; ) {
            // Walks the same period as the upper loop without drawing lines, so its stripe lands
            // in the upper gap; with 58 it covers 60 to 118.
            ++x;
            if (x < width) {
                x += stripeWidth;
                if (x < width) {
                    ++x;
                    if (x < width) {
                        mPaint.setColor(stripeColor);
                        canvas.drawRect(x, height / 2.f + 1, x + stripeWidth, height, mPaint);
                        x += stripeWidth;
                    }
                }
            }
        }
    }
}
