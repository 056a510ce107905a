package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Text drawn with an outline: the outline (stroke width in design units, stroke colour) is drawn
 * first, the text in its own colour over it. A stroke width of 0 draws plain text.
 */
public class AutoStrokeTextView extends AutoTextView {
    private int strokeWidth;
    private int strokeColor;

    public AutoStrokeTextView(Context context) {
        super(context);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text size in design units. */
    public void setTextUnitSize(int unitSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtil.getUnitSize(unitSize));
    }

    /** Outline width in design units. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeWidth > 0 && layout != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(LayoutUtil.getUnitSize(strokeWidth));
            paint.setColor(strokeColor);
            int count = canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + verticalOffset(layout));
            layout.draw(canvas);
            canvas.restoreToCount(count);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    /** Where TextView puts the text block inside the box, by the vertical gravity. */
    private int verticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int text = layout.getHeight();
        if (gravity == Gravity.TOP || text >= box) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? box - text : (box - text) >> 1;
    }
}
