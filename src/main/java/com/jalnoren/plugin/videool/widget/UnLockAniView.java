/*
 * Overlay that plays a frame animation centred on the lock icon when LockView posts an
 * UnLockAniRxBean. On each event it adds an ImageView scaled up from the icon's bounds. The first
 * event starts a one-shot frame animation from R.array.unlock_ani_array and schedules cleanup
 * after 2000 ms. Events arriving before that cleanup only add more views, and these show the same
 * frames. Cleanup hides the overlay, removes its views and stops the animation.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnoren.R;
import com.jalnoren.plugin.videool.bean.UnLockAniRxBean;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.frameanimation.AnimationsContainer;
import com.jalnoren.utils.frameanimation.FramesSequenceAnimation;
import com.ralbetec.jalnoren.utils.RxBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UnLockAniView extends FrameLayout {

    public UnLockAniView(Context context) {
        this(context, null);
    }

    public UnLockAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableTouch();
    }

    private void disableTouch() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the overlay, so content beneath
                // it cannot be tapped while it is shown.
                return true;
            }
        });
    }

    List<SoftReference<ImageView>> frameViews = new ArrayList<>();
    /**
     * Size multiplier applied to the icon's width and height to get the animation frame's size.
     */
    float scale = 3.6975f;
    FramesSequenceAnimation frameAnimation;
    /**
     * True from the moment the animation starts until the delayed cleanup runs.
     */
    private boolean animating = false;

    public boolean isAnimating() {
        return animating;
    }

    Observable<UnLockAniRxBean> unlockSubscription;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unlockSubscription == null) {
            unlockSubscription = RxBus.get().register(UnLockAniRxBean.TAG, UnLockAniRxBean.class);
            unlockSubscription.subscribe(new Subscriber<UnLockAniRxBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UnLockAniRxBean unLockAniRxBean) {
                    if (unLockAniRxBean == null) {
                        return;
                    }
                    onUnlockEvent(unLockAniRxBean);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the field lets the next attach register again.
        RxBus.get().unregister(UnLockAniRxBean.TAG, unlockSubscription);
        unlockSubscription = null;
    }

    private void onUnlockEvent(UnLockAniRxBean bean) {
        startUnlockAnimation(bean, R.array.unlock_ani_array, 2000);
    }

    private void startUnlockAnimation(UnLockAniRxBean unLockAniRxBean, int resArray, int showTime) {
        // Leftover views are cleared only when no animation is running. During a run, new views
        // join the existing ones.
        if (frameAnimation == null) {
            removeAllViews();
            frameViews.clear();
        }
        setVisibility(VISIBLE);
        ImageView frameView = new ImageView(getContext());

        // Enlarge the animation frame around the lock icon's center
        int width = (int) (unLockAniRxBean.width * scale);
        int height = (int) (unLockAniRxBean.height * scale);
        LayoutParams frameParams = new LayoutParams(width, height);

        // Centres the enlarged frame on the icon. For example, x = 100 and width = 40 give a frame
        // width of (int) 147.9 = 147, so leftMargin = 100 - 73 + 20 = 47.
        frameParams.leftMargin = unLockAniRxBean.x - width / 2 + unLockAniRxBean.width / 2;
        frameParams.topMargin = unLockAniRxBean.y - height / 2 + unLockAniRxBean.height / 2;

        frameView.setLayoutParams(frameParams);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView);
        // Soft references let updateFrame skip views whose ImageView has been reclaimed.
        frameViews.add(new SoftReference<>(frameView));

        // Only the first event in a run creates the animation and the cleanup timer. Later events
        // just receive its frames.
        if (frameAnimation == null) {
            animating = true;
            frameAnimation = AnimationsContainer.createAnim(
                    frameView,
                    resArray,
                    23);
            frameAnimation.setOneshot(true);
            frameAnimation.setAnimationListener(new AnimationsContainer.OnAnimationListener() {
                @Override
                public void onUpdate(int index, Bitmap bitmap) {
                    updateFrame(index, bitmap);
                }

                @Override
                public void onAnimationRepeat() {

                }

                @Override
                public void AnimationStopped() {

                }
            });
            frameAnimation.start();
            // Cleanup runs after showTime ms whether or not every frame has been shown.
            UIUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                    // If cleanup has already reset the animation, this run stops after hiding the
                    // overlay.
                    if (frameAnimation == null) {
                        return;
                    }
                    removeAllViews();
                    frameViews.clear();
                    frameAnimation.stop();
                    frameAnimation = null;
                    animating = false;
                }
            }, showTime);
        }
    }

    private void updateFrame(int index, Bitmap bitmap) {

        // With no tracked views there is nothing to draw, so the frame is dropped.
        if (frameViews == null || frameViews.size() <= 0) return;

        // Every tracked view gets the same frame, so all enlarged copies play in step.
        for (SoftReference<ImageView> frame : frameViews) {
            if (frame == null || frame.get() == null) continue;
            if (bitmap != null) {
                frame.get().setImageBitmap(bitmap);
            } else {
                frame.get().setImageResource(index);
            }
        }
    }

}
