/*
 * Shows a lock icon that can pulse. A second copy behind it scales from 1 to 1.8 while fading out,
 * repeating every 1000 ms, and on every third repeat the front icon wiggles. Attaching to a window
 * or becoming visible starts the pulse, while detaching or hiding stops it. Stopping removes the
 * pulse icon and its animators, so the next start rebuilds them.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.main.R;

public class ItemStatusView extends RelativeLayout {
    /**
     * This flag is static, so it gates startAnimation for every instance at once; while it is
     * false, startAnimation returns without doing anything.
     */
    private static boolean animationEnabled = false;
    private ImageView lockIcon, staticLockIcon;
    private AnimatorSet animatorSet;

    public ItemStatusView(Context context) {
        this(context, null);
    }

    public ItemStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Lets the pulse icon, scaled up to 1.8, draw past its own bounds instead of being
        // clipped.
        setClipChildren(false);
        setClipToPadding(false);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        staticLockIcon = new ImageView(context);
        staticLockIcon.setImageResource(R.drawable.lock_state_locked);
        staticLockIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(staticLockIcon, lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnimation();
    }

    /**
     * Only pauses; a later startAnimation resumes from the paused point rather than rebuilding.
     */
    public void pauseAnimation() {
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void startAnimation() {

        if (!animationEnabled) {
            return;
        }

        if (animatorSet == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lockIcon = new ImageView(getContext());
            lockIcon.setImageResource(R.drawable.lock_state_locked);
            lockIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Index 0 puts the pulse copy behind staticLockIcon, which the constructor added.
            addView(lockIcon, 0, lp);

            animatorSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(lockIcon, "scaleX", 1, 1.8f);
            animator1.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(lockIcon, "scaleY", 1, 1.8f);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);

            // ImageView alpha on a 0 to 255 scale, fading from 225 to fully transparent.
            ObjectAnimator animator3 = ObjectAnimator.ofInt(lockIcon, "alpha", 225, 0);
            animator3.setRepeatCount(ObjectAnimator.INFINITE);

            animator1.addListener(new Animator.AnimatorListener() {
                // The counter lives in this listener, so it starts again at zero each time the set
                // is rebuilt after stopAnimation.
                private int repeatCount = 0;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    repeatCount++;

                    // every third repeat, wiggle the static lock icon
                    if (repeatCount % 3 == 0) {
                        // With each cycle 1000 ms long, repeats 3, 6, 9 and so on give one wiggle
                        // about every 3 seconds. Within 1000 ms the angles swing 30, then 20, then
                        // 10 degrees each way.
                        ObjectAnimator animator4 = ObjectAnimator.ofFloat(staticLockIcon, "rotation", 0, -30, 0, 30, 0, -20, 0, 20, 0, -10, 0, 10, 0);
                        animator4.setDuration(1000);
                        animator4.start();
                    }
                }
            });

            animatorSet.setDuration(1000);
            animatorSet.playTogether(animator1, animator2, animator3);
            animatorSet.start();
        } else if (animatorSet.isPaused()) {
            // Resumes only a set paused by pauseAnimation; a running set is left alone.
            animatorSet.resume();
        }
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            // Nulling the set and removing lockIcon make the next startAnimation create both
            // again.
            animatorSet.end();
            animatorSet.cancel();
            animatorSet = null;
        }

        if (lockIcon != null) {
            removeView(lockIcon);
            lockIcon = null;
        }
    }
}
