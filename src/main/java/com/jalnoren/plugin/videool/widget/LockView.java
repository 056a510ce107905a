/*
 * Lock icon shown over locked content for users who are not VIP. While attached, it listens on
 * RxBus for "MV_SHOW_LOCK_ANIMATION". When that event arrives and the icon is visible, it posts
 * its on-screen position and size as an UnLockAniRxBean, so the unlock animation can be placed
 * over it, and then hides itself. Detaching unregisters the listener, and the next attach
 * registers a fresh one.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.videool.bean.UnLockAniRxBean;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockView extends AppCompatImageView {
    public LockView(Context context) {
        super(context);
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Observable<Boolean> visibilitySubscription;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check stops a second registration while one is active. Detaching resets the
        // field, so each attach gets exactly one subscription.
        if (visibilitySubscription == null) {
            visibilitySubscription = RxBus.get()
                    .register("MV_SHOW_LOCK_ANIMATION",Boolean.class);
            visibilitySubscription
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // The Boolean payload is ignored. Only a visible icon reacts, so a
                            // hidden or already unlocked icon posts nothing.
                            if (getVisibility() == VISIBLE) {
                                int[] location = new int[2];
                                // Screen coordinates are sent rather than parent-relative ones, so
                                // the receiver gets a position that does not depend on this view's
                                // parent.
                                getLocationOnScreen(location);
                                UnLockAniRxBean bean = new UnLockAniRxBean();
                                bean.x = location[0];
                                bean.y = location[1];
                                bean.width = getWidth();
                                bean.height = getHeight();
                                RxBus.get().post(UnLockAniRxBean.TAG, bean);
                                // Hiding comes after the size is read, because getWidth and
                                // getHeight are taken first and sent in the bean.
                                setVisibility(GONE);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visibilitySubscription != null) {
            RxBus.get().unregister("MV_SHOW_LOCK_ANIMATION", visibilitySubscription);
            visibilitySubscription = null;
        }
    }

    public void setLock(boolean isLock) {
        // Shown only when the content is locked and AppGlobal reports no VIP status. Every other
        // case hides the icon.
        if (isLock && !AppGlobal.isWorldVip()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
