/*
 * Paints a dark layout background with a diagonal lattice of faint white stripes, drawn beneath
 * its children. init builds one repeating striped gradient and a paint that uses it. onDraw draws
 * that paint across the full bounds twice, with the gradient rotated 135 and then 45 degrees, so
 * the two stripe sets cross.
 */
package com.ralbetec.jalnoren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.superdo.magina.autolayout.AutoLayout;

public class RatioLinearLayout extends LinearLayout {

    private Matrix mMatrix;
    /**
     * The gradient runs from OFFSET to -OFFSET units, so one repeat spans 22 units: the first 11
     * are translucent white and the next 11 are transparent.
     */
    private static final int OFFSET = -11;
    private Paint mPaint;
    private LinearGradient mLinearGradient;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // As a ViewGroup, LinearLayout skips onDraw by default, so without this the stripes would
        // never be drawn.
        setWillNotDraw(false);
        setBackgroundColor(0xff232323);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mLinearGradient = new LinearGradient(
                OFFSET * AutoLayout.getUnitSize(), 0,
                -OFFSET * AutoLayout.getUnitSize(), 0,
                new int[]{0x10FFFFFF, 0x10FFFFFF, 0x0000000, 0x0000000},
                new float[]{0, 0.5f, 0.5f, 1},
                Shader.TileMode.REPEAT);
        mMatrix = new Matrix();
        mMatrix.setRotate(135);
        mLinearGradient.setLocalMatrix(mMatrix);
        mPaint.setShader(mLinearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint != null) {
            // 绘制底部渐变色
            mMatrix.setRotate(135);
            mLinearGradient.setLocalMatrix(mMatrix);
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
            // 绘制顶部渐变色
            mMatrix.setRotate(45);
            mLinearGradient.setLocalMatrix(mMatrix);
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        }
    }
}
