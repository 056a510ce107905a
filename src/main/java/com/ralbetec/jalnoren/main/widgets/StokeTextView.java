/*
 * Draws text with an outline by keeping a second AutoTextView, built from the same attributes,
 * whose paint strokes the glyph edges in dark red. Text, size, layout params, measure and layout
 * are mirrored onto that copy. onDraw paints the copy first, so the normal fill text lies on top
 * of the outline.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public class StokeTextView extends AutoTextView {
    /**
     * Never attached to a parent; only this view measures, lays out and draws it.
     */
    AutoTextView strokeView;

    public StokeTextView(Context context) {
        this(context, null);
    }

    public StokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new AutoTextView(context, attrs);
        setupStroke();
    }

    private void setupStroke() {
        Paint tp = strokeView.getPaint();
        // Stroke width is four AutoLayout units, so it scales with the screen like the rest of the
        // layout.
        tp.setStrokeWidth(AutoLayout.getUnitSize() * 4);
        tp.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(0xffa9251b);
        // Gravity is copied once at construction; later gravity changes on this view are not
        // passed on.
        strokeView.setGravity(getGravity());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeView != null) {
            // Drawn before super.onDraw so the fill covers the inner half of the stroke.
            strokeView.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (strokeView != null) {
            strokeView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (strokeView != null) {
            CharSequence text = strokeView.getText();
            // Copies the current text onto the outline when they differ, so both views measure the
            // same content.
            if (text == null || !text.equals(getText())) {
                strokeView.setText(getText());
                postInvalidate();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (strokeView != null) {
            // Measured with the same specs so that both views wrap the text alike.
            strokeView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (strokeView != null) {
            strokeView.setLayoutParams(params);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // setText can run from the TextView constructor before strokeView is assigned, so the null
        // check is needed here and in the other mirrored setters.
        if (strokeView != null) {
            strokeView.setText(text, type);
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (strokeView != null) {
            strokeView.setTextSize(size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (strokeView != null) {
            strokeView.setTextSize(unit, size);
        }
    }

    public void setStokeColor(int color) {
        if (strokeView != null) {
            strokeView.setTextColor(color);
        }
    }
}
