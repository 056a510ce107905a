package com.ralbetec.jalnoren.main.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * The small view animations of the city screens: press feedback, scale in/out, slide, fade and
 * background-colour changes.
 */
public class CityAniHelper {

    private static final long CLICK_DURATION = 100L;
    private static final float CLICK_SCALE = 0.9f;
    private static final long SCALE_DURATION = 300L;
    private static final long FADE_DURATION = 200L;
    private static final long COLOR_DURATION = 300L;

    /** Called around a fade-out/fade-in: onAnimationChange comes while the view is faded out. */
    public interface FadeOutNFadeInCallback {
        void onAnimationStart();

        void onAnimationChange();

        void onAnimationEnd();
    }

    /**
     * Shrinks the view a little while it is pressed and restores it on release. The touch is not
     * consumed, so the view's click listener still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setViewClickAni(final View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(CLICK_SCALE).scaleY(CLICK_SCALE).setDuration(CLICK_DURATION).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_DURATION).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /** Makes the view visible and grows it from nothing to full size (about its pivot). */
    public static void startViewScaleInAni(final View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setScaleX(0f);
        view.setScaleY(0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(SCALE_DURATION);
        set.start();
    }

    /**
     * Shrinks the view to nothing (about its pivot). With gone the view is then hidden; otherwise
     * it is left at full scale for its next state.
     */
    public static void startViewScaleOutAni(final View view, final boolean gone) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0f),
                ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 0f));
        set.setDuration(SCALE_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (gone) {
                    view.setVisibility(View.GONE);
                }
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        set.start();
    }

    public static void startTranslateYAni(View view, float fromY, float toY, long duration) {
        startTranslateYAni(view, fromY, toY, duration, null);
    }

    /** Moves the view vertically from fromY to toY, shown from the start (a slide-in of a hidden view); onEnd runs when it arrives. */
    public static void startTranslateYAni(View view, float fromY, float toY, long duration, final Runnable onEnd) {
        if (view == null) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    /** Fades the view out and back in, telling the callback at the start, in between and at the end. */
    public static void startFadeOutAndFadeInAni(final View view, final FadeOutNFadeInCallback callback) {
        if (callback != null) {
            callback.onAnimationStart();
        }
        if (view == null) {
            if (callback != null) {
                callback.onAnimationChange();
                callback.onAnimationEnd();
            }
            return;
        }
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(FADE_DURATION);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f);
        fadeOut.setDuration(FADE_DURATION);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationChange();
                }
                fadeIn.start();
            }
        });
        fadeOut.start();
    }

    /** Changes the view's background colour smoothly from one colour to another. */
    public static void startBgColorChangeAni(final View view, int fromColor, int toColor) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(COLOR_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
