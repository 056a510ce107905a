/*
 * Plays one short squeeze-and-bounce scale on a tapped view.
 */
package com.ralbetec.jalnoren.main.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * View animation helpers.
 */
public class ViewAniUtil {

    private static final long CLICK_DURATION = 240L;

    /** A short press-and-spring-back scale on a tapped view. */
    public static void showClickAnimation(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Both axes run through four keyframes over 240 ms, spaced evenly at about 80 ms a step:
        // from full size down to 92%, up to 104%, then back to 100%.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.92f, 1.04f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.92f, 1.04f, 1f));
        set.setDuration(CLICK_DURATION);
        set.start();
    }
}
