/*
 * Before the image draws, RoundClip clips the canvas to the rounded shape at the current size, and
 * the save count it returns is restored afterwards. AutoSize rewrites any layout params set on the
 * view.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.superdo.magina.autolayout.widget.AutoSize;

/**
 * ImageView sized by auto_width / auto_height, with rounded corners from the BBUI bbui_radius*
 * attributes (design units).
 */
public class AutoRoundImageView extends ImageView {
    private final RoundClip roundClip;
    private final AutoSize autoSize;

    public AutoRoundImageView(Context context) {
        this(context, null);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundClip = new RoundClip(this, attrs);
        autoSize = new AutoSize(context, attrs);
        // Makes sure draw is called so the clip is applied.
        setWillNotDraw(false);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundClip = new RoundClip(this, attrs);
        autoSize = new AutoSize(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The fields are still null if this runs while the ImageView super constructor executes,
        // because they are assigned after it. With no radius set, the clip is skipped.
        if (roundClip == null || roundClip.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int count = roundClip.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // autoSize is null if params are set during the super constructor, and in that case the
        // params pass through unchanged.
        super.setLayoutParams(autoSize == null ? params : autoSize.apply(params));
    }
}
