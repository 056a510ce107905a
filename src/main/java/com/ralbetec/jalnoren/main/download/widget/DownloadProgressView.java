/*
 * Draws a horizontal progress bar inside a rounded frame, with diagonal stripes, a light band and
 * a border on the filled part; sizes, rects and colours are supplied by a DownloadPackUiData
 * instance. An infinite linear ValueAnimator created on attach drives two things: the stripe
 * offset, and easing currentProgress toward targetProgress, which setProgress sets. onErrorState
 * and onNormalState switch the colour set in uiData and pause or restart the animator. A Listener
 * receives the drawn progress and bar width after each frame. clear releases the listener, context
 * and animator; onDetachedFromWindow also drops the animator, and the next attach builds a new
 * one.
 */
package com.ralbetec.jalnoren.main.download.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class DownloadProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clipPath = new Path();
    private final Path zebraPath = new Path();
    private final DownloadPackUiData uiData = new DownloadPackUiData();
    private ValueAnimator animator;
    /**
     * Set around the draw calls so that a draw starting while another is still running returns
     * without painting.
     */
    private boolean isDrawing = false;
    private int max = 100;
    private float zebraOffset = 0f;
    private float targetProgress = 0f;
    /**
     * The value actually drawn; it trails targetProgress and is moved toward it by the animator.
     */
    private float currentProgress = 0f;
    private Listener updateListener;
    private Context context;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(context, attrs);
    }

    //Load the properties configured in XML
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Nothing here runs when attrs is null, as with the one-argument constructor, so
            // uiData then keeps its own initial values and initDefaultValue is not called.
            TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DownloadProgressView, 0, 0);
            this.max = attr.getInt(R.styleable.DownloadProgressView_max, 100);
            this.targetProgress = attr.getFloat(R.styleable.DownloadProgressView_progress, 0);
            this.uiData.radius = LayoutUtil.unit2Px(attr.getFloat(R.styleable.DownloadProgressView_progressRadius, 0f));
            this.uiData.borderSize = LayoutUtil.unit2Px(attr.getFloat(R.styleable.DownloadProgressView_borderSize, 1f));
            this.uiData.zebraSize = LayoutUtil.unit2Px(attr.getFloat(R.styleable.DownloadProgressView_zebraSize, 10f));
            this.uiData.zebraGap = LayoutUtil.unit2Px(attr.getFloat(R.styleable.DownloadProgressView_zebraGap, 10f));
            attr.recycle();
            uiData.initDefaultValue(context);
            uiData.setNormalProgress(context);
        }
    }

    //Releases the listener, the context and the animation
    public void clear() {
        // The fields are cleared before the animator is touched, so they are released even when
        // the animator is already null and the cancel call ends in the catch.
        try {
            this.updateListener = null;
            this.context = null;
            this.clearAnimation();
            this.animator.cancel();
            this.animator = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Creates the stripe animation on first attach and (re)starts it
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.animator == null) {
            this.animator = ValueAnimator.ofFloat(0, 1);
            this.animator.setRepeatMode(ValueAnimator.RESTART);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.setInterpolator(new LinearInterpolator());
            // The animated value runs from 0 to 1 in each cycle; it sets the stripe offset and
            // moves the current value by that fraction of the remaining gap, e.g. current 20,
            // target 60 and value 0.25 give 20 + 40 × 0.25 = 30. Once the two are equal this
            // returns before invalidate, so no redraw is requested from here.
            this.animator.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                this.zebraOffset = uiData.getAnimateOffset(value);
                if (this.currentProgress == this.targetProgress) return;
                this.currentProgress = this.currentProgress + ((this.targetProgress - this.currentProgress) * value);
                invalidate();
            });
        }
        this.animator.start();
        invalidate();
    }

    //Cancels and releases the animation when detached
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
            // Dropping the reference makes the next onAttachedToWindow create and register a fresh
            // animator.
            this.animator = null;
        }
    }

    //Rendering
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (this.isDrawing) return;
            isDrawing = true;
            drawBox(canvas);
            drawProgress(canvas);
            isDrawing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Outermost frame
    private void drawBox(Canvas canvas) {
        // uiData derives the frame rects from the current size before they are read below; the
        // three passes paint the fill, the inner stroke and the outer border in that order.
        uiData.whenDrawBox(getHeight(), getWidth());
        //fill
        this.paint.reset();
        this.paint.setColor(uiData.boxColor);
        this.paint.setStyle(Paint.Style.FILL);
        uiData.setBoxRect(this.rect);
        canvas.drawRoundRect(rect, uiData.radius, uiData.radius, this.paint);
        //inset
        this.paint.reset();
        this.paint.setColor(uiData.boxStrokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(uiData.getBoxStrokeWidth());
        uiData.setBoxStrokeRect(this.rect);
        canvas.drawRoundRect(rect, uiData.radius, uiData.radius, this.paint);
        //border
        this.paint.reset();
        this.paint.setColor(uiData.boxBorderColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(uiData.getBoxBorderSize());
        uiData.setBoxBorderRect(this.rect);
        canvas.drawRoundRect(rect, uiData.radius, uiData.radius, this.paint);
    }

    //Progress bar
    private void drawProgress(Canvas canvas) {
        // At zero or negative progress nothing of the bar is drawn and the listener is not called.
        if (this.currentProgress <= 0) return;
        // The fraction is current over max, e.g. 45 with max 100 passes 0.45; this.rect, as filled
        // by setProgressRect, then becomes the clip shape.
        float progressWidth = uiData.getProgressWidth(getWidth(), this.currentProgress / this.max);
        RectF progressRect = uiData.setProgressRect(progressWidth, getHeight(), this.rect);
        //border and stripes are clipped
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.rect, uiData.radius, uiData.radius, Path.Direction.CCW);
        // The canvas state is saved here and restored at the end, so stripes drawn past the bar's
        // ends are cut to its rounded shape and the frame drawn earlier is not affected.
        canvas.save();
        canvas.clipPath(this.clipPath);
        //progress bar
        this.paint.reset();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(uiData.progressColor);
        canvas.drawRoundRect(this.rect, uiData.radius, uiData.radius, this.paint);
        //stripes
        this.paint.setColor(uiData.zebraColor);
        int zebraNum = uiData.getZebraNum(progressWidth);
        float zebraTop = progressRect.top + uiData.borderSize;
        float zebraBottom = progressRect.bottom - uiData.borderSize;
        this.zebraPath.reset();
        // Two extra stripes on each side cover the ends as zebraOffset shifts the pattern, and the
        // clip hides whatever falls outside the bar.
        for (int i = -2; i <= zebraNum + 2; ++i) {
            float zebraLeft = uiData.getZebraTopLeft(this.zebraOffset, i, progressRect);
            float zebraHalf = uiData.zebraSize / 2;
            // Each stripe is a slanted parallelogram: the top edge spans zebraSize from zebraLeft
            // and the bottom edge is shifted left by half that, e.g. size 10 gives a top of x to
            // x+10 and a bottom of x-5 to x+5.
            this.zebraPath.rewind();
            this.zebraPath.moveTo(zebraLeft, zebraTop);
            this.zebraPath.lineTo(zebraLeft + uiData.zebraSize, zebraTop);
            this.zebraPath.lineTo(zebraLeft + zebraHalf, zebraBottom);
            this.zebraPath.lineTo(zebraLeft - zebraHalf, zebraBottom);
            this.zebraPath.close();
            canvas.drawPath(this.zebraPath, this.paint);
        }
        //light
        this.paint.setColor(uiData.lightColor);
        uiData.setLightRect(progressRect, this.rect);
        canvas.drawRoundRect(this.rect, uiData.radius, uiData.radius, this.paint);
        //border
        this.paint.reset();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(uiData.borderSize);
        this.paint.setColor(uiData.progressBorderColor);
        uiData.setProgressBorderRect(progressRect, this.rect);
        canvas.drawRoundRect(this.rect, uiData.radius, uiData.radius, this.paint);
        //release
        canvas.restore();
        if (this.updateListener != null) {
            this.updateListener.onProgressUpdate(this.currentProgress, progressWidth);
        }
    }

    public void onErrorState() {
        try {
            // After clear() the context is null, so the colours stay unchanged and only a redraw
            // is requested.
            if (this.context != null) {
                uiData.setErrorProgress(context);
            }
            if (this.animator != null) {
                // Pausing freezes both the stripes and the easing toward the target until
                // onNormalState.
                this.animator.pause();
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNormalState() {
        try {
            if (this.context != null) {
                uiData.setNormalProgress(context);
            }
            if (this.animator != null) {
                // start() begins a new cycle from 0 instead of resuming the paused one.
                this.animator.start();
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnUpdateListener(Listener updateListener) {
        this.updateListener = updateListener;
    }

    //Clamps the target to max; redraws directly only when the progress is 0 or max
    public void setProgress(float progress) {
        // Only the upper bound is clamped; a negative value is stored as given, and drawProgress
        // then draws nothing.
        if (progress < this.max) {
            this.targetProgress = progress;
        } else {
            this.targetProgress = max;
        }
        // The test uses the raw argument, so e.g. 150 with max 100 stores 100 but still returns
        // here; all other values are drawn when the animator's next update invalidates.
        if (progress != this.max && progress != 0) return;
        invalidate();
    }

    /**
     * Receives the drawn progress and the bar width in pixels, from inside onDraw, on every frame
     * that paints the bar.
     */
    public static abstract class Listener {
        public abstract void onProgressUpdate(float progress, float progressWidth);
    }
}
