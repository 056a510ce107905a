/*
 * Draws a progress bar as a filled bar ending in a round dot, with progress as a fraction of the
 * view width. setProgress jumps straight to a value. updateProgress animates forward to a target
 * over one second and reports each frame to the optional OnProgressUpdateListener.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述：带圆点的进度条
 */
public class PurchasedProgressView extends View {

    private ValueAnimator animator;
    private float progress = 0, targetProgress = 0;
    private Paint paint;

    private OnProgressUpdateListener listener;

    public PurchasedProgressView(Context context) {
        this(context, null);
    }

    public PurchasedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xffffaa56);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float radius = getMeasuredHeight() * 1.0f / 2;

        //计算位移
        int xMove = (int) (getMeasuredWidth() * progress - ((int) (getMeasuredHeight() * 1.0f / 2)));
        int yMove = (int) (getMeasuredHeight() * 1.0f / 2);

        //画直线
        paint.setColor(0xffffaa56);
        canvas.drawRect(0, 0, xMove, getMeasuredHeight(), paint);

        //画点
        paint.setColor(0xfffeff8e);
        canvas.drawCircle(xMove, yMove, radius, paint);
    }

    public void updateProgress(float progress) {
        // animateProgress ignores backward targets, so a lower value only updates targetProgress
        // and the shown progress stays put.
        targetProgress = progress;
        animateProgress();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Only the upper bound is clamped; values below 0 are kept as given.
        if (this.progress > 1) {
            this.progress = 1;
        }
        postInvalidate();
    }

    private void animateProgress() {
        if (targetProgress < progress) {
            return;
        }
        // Cancels the running animation so that only one animator writes progress; the new one
        // starts from wherever progress has reached.
        if (animator != null) {
            animator.cancel();
        }
        final float startProgress = progress;
        animator = ValueAnimator.ofFloat(0.f, targetProgress - progress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets progress to the starting progress plus the animated value, so
                // it reaches the target at the 1000 ms end; the clamps keep it within bounds.
                progress = startProgress + (float) animation.getAnimatedValue();
                if (progress > targetProgress) {
                    progress = targetProgress;
                }
                if (progress > 1) {
                    progress = 1;
                }

                if (null != listener) {
                    listener.onProgressUpdate(progress);
                }
                postInvalidate();
            }
        });
        animator.start();
    }

    public void setUpdateListener(OnProgressUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(float progress);
    }
}
