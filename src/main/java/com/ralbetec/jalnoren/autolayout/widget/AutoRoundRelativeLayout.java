/*
 * The layout clips itself and its children to rounded corners at draw time and restores the canvas
 * afterwards. setRound converts pixels to design units, so RoundClip keeps a single unit of
 * measure.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * AutoRelativeLayout with rounded corners from the BBUI bbui_radius* attributes (design units).
 */
public class AutoRoundRelativeLayout extends AutoRelativeLayout {
    private final RoundClip roundClip;

    public AutoRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundClip = new RoundClip(this, attrs);
        // ViewGroups skip draw by default; clearing that flag makes draw run so the clip is
        // applied.
        setWillNotDraw(false);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundClip = new RoundClip(this, attrs);
        setWillNotDraw(false);
    }

    /** Rounds every corner by radius pixels. */
    public void setRound(float radius) {
        // For example, with a unit size of 2 px, a 24 px radius is stored as 12 units.
        roundClip.setAll(radius / AutoLayout.getUnitSize());
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundClip == null || roundClip.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int count = roundClip.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
