/*
 * Custom-drawn horizontal seek bar whose long progress stays within 0..maxProgress. Every progress
 * write, from code or touch, goes through setProgressInternal, which clamps the value, redraws and
 * notifies the listener. positionToProgress maps a touch x to progress, and onDraw maps progress
 * back to x. Both use the same span, inset by one thumb radius at each end. The thumb radius is
 * half the content height, so the whole bar scales with the view height.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 播放进度条：横向轨道、已播放部分和拖动圆点。进度以 long 计（通常是毫秒），
 * 拖动时按触点位置换算进度并回调 fromUser=true，代码设置进度时回调 fromUser=false。
 */
public class BBSeekBar extends View {

    private static final int TRACK_COLOR = 0x66FFFFFF;
    private static final int PROGRESS_COLOR = 0xFFFFC107;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long maxProgress = 100;
    private long progress;
    private OnSeekBarChangeListener listener;

    public BBSeekBar(Context context) {
        super(context);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BBSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 最大进度，小于等于 0 时按 1 处理
     */
    public void setMaxProgress(long maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        // Re-clamps the current progress to the new maximum. The listener hears of it only if the
        // value actually dropped.
        setProgressInternal(progress, false);
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(long progress) {
        setProgressInternal(progress, false);
    }

    public long getProgress() {
        return progress;
    }

    private void setProgressInternal(long value, boolean fromUser) {
        long clamped = Math.max(0, Math.min(maxProgress, value));
        // Code-set values that don't change are dropped silently. Every touch sample is still
        // reported, even an unchanged one, so a drag keeps producing callbacks.
        if (clamped == progress && !fromUser) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged((int) progress, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only claims the gesture so the parent stops intercepting. Progress changes
                // first on MOVE or UP, so a tap without movement still sets progress when the
                // finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressInternal(positionToProgress(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                setProgressInternal(positionToProgress(event.getX()), true);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private long positionToProgress(float x) {
        int radius = thumbRadius();
        // The span excludes padding and one thumb radius on each side, matching left and right in
        // onDraw. Example: width 200, no padding and height 20 give radius 10 and usable 180. Then
        // x=100 gives (100-10)/180 = 0.5, which is progress 50 of max 100.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - 2f * radius;
        if (usable <= 0) {
            return 0;
        }
        float fraction = (x - getPaddingLeft() - radius) / usable;
        // Touches left or right of the span clamp to 0 or maxProgress.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return (long) (fraction * maxProgress);
    }

    private int thumbRadius() {
        // Half the content height, but at least 1, so a view with no content height still gets a
        // positive radius.
        return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = thumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The track half-thickness is a third of the radius, with a floor of 1 px, so the track is
        // about a third of the thumb's diameter.
        float half = Math.max(1f, radius / 3f);
        // The float division is by maxProgress, which setMaxProgress keeps at 1 or more. Progress
        // 0 puts the thumb at left, and maxProgress puts it at right.
        float progressX = left + (right - left) * progress / (float) maxProgress;

        paint.setColor(TRACK_COLOR);
        canvas.drawRect(left, centerY - half, right, centerY + half, paint);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawRect(left, centerY - half, progressX, centerY + half, paint);
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(progressX, centerY, radius, paint);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);
    }
}
