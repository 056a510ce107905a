/*
 * Plays a sequence of drawable resource ids in an ImageView by reposting one Runnable on a Handler
 * every 1000/fps milliseconds. The constructor shows the first frame and allocates a bitmap of its
 * size, which later frames are decoded into through BitmapFactory.Options.inBitmap. start() posts
 * the runnable once. stop() only clears mShouldRun, and on its next tick the runnable reports
 * AnimationStopped and stops reposting. getNext() either wraps and fires onAnimationRepeat or, in
 * one-shot mode, returns 0 to end the run.
 */
package com.jalnoren.utils.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.jalnoren.widgets.loading.BBLoadingLayout;

import java.lang.ref.SoftReference;

/**
 * Frame by frame animation player that shows a sequence of drawable resources in an ImageView,
 * played once or looped, using a handler to update the view.
 */
public class FramesSequenceAnimation {
    private int[] mFrames; // animation frames
    private int mIndex; // current frame
    private boolean mShouldRun; // true if the animation should continue running. Used to stop the animation
    private boolean mIsRunning; // true if the animation currently running. prevents starting the animation twice
    private SoftReference<ImageView> mSoftReferenceImageView; // Used to prevent holding ImageView when it should be dead.
    private Handler mHandler;
    private int mDelayMillis;
    private AnimationsContainer.OnAnimationListener mOnAnimationListener;
    /**
     * When true the sequence plays once and ends after the last frame; when false it loops back to
     * frame 0.
     */
    private boolean oneshot = true; // default oneshot 不让重复播放

    private Bitmap mBitmap = null;
    private BitmapFactory.Options mBitmapOptions;

    public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
        mHandler = new Handler();
        mFrames = frames;
        mIndex = -1;
        mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
        mShouldRun = false;
        mIsRunning = false;
        // Integer division: fps 58 gives 17 ms per frame, fps above 1000 gives 0 (no delay), and
        // fps 0 throws ArithmeticException.
        mDelayMillis = 1000 / fps;

        // Shows frame 0 at once, so an empty frames array throws here; the cast below needs this
        // drawable to be a BitmapDrawable.
        imageView.setImageResource(mFrames[0]);

        // use in place bitmap, to avoid creating too many bitmaps
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Blank bitmap with the first frame's size and config, set as inBitmap so decodes can
        // write into this memory instead of allocating new bitmaps.
        mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        mBitmapOptions = new BitmapFactory.Options();

        mBitmapOptions.inBitmap = mBitmap;
        mBitmapOptions.inMutable = true;
        mBitmapOptions.inSampleSize = 1;
    }

    /**
     * mIndex starts at -1, so with 3 looping frames the calls return frames[0], [1], [2], then
     * frames[0] again with onAnimationRepeat. In one-shot mode, past the end it returns 0 and
     * leaves mIndex unreset.
     */
    private int getNext() {
        mIndex++;
        if (mIndex >= mFrames.length) {
            if (oneshot) return 0;

            mIndex = 0;
            if (mOnAnimationListener != null)
                mOnAnimationListener.onAnimationRepeat();
        }
        return mFrames[mIndex];
    }

    /**
     * 不让重复播放
     * @param oneshot
     */
    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    /**
     * Starts the animation
     */
    public synchronized void start() {
        // Set before the running check, so start() after stop() while a tick is still scheduled
        // keeps that runnable going instead of posting a second one.
        mShouldRun = true;
        if (mIsRunning)
            return;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The soft reference may have been cleared; a missing view or a cleared mShouldRun
                // ends the loop without reposting.
                final ImageView imageView = mSoftReferenceImageView.get();
                if (!mShouldRun || imageView == null) {
                    mIsRunning = false;
                    if (mOnAnimationListener != null) {
                        mOnAnimationListener.AnimationStopped();
                    }
                    return;
                }

                mIsRunning = true;
                // frames only advance while the view is visible
                if (imageView.isShown()) {
                    int imageRes = getNext();
                    // 0 comes from getNext in one-shot mode after the last frame, or from a frame
                    // id that is itself 0.
                    if (imageRes == 0) {
                        stop();
                        mIsRunning = false;
                        if (mOnAnimationListener != null) {
                            mOnAnimationListener.AnimationStopped();
                        }
                        return;
                    }

                    // Once a decode fails, mBitmap becomes null below and later frames use plain
                    // setImageResource.
                    if (mBitmap != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes, mBitmapOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(imageRes);
                            // Decode failed, so the buffer is recycled and replaced by null below,
                            // turning reuse off for the rest of the run.
                            mBitmap.recycle();
                        }

                        BBLoadingLayout.Companion.showLog("start 1111");
                        BBLoadingLayout.Companion.showLog("start 2222");
                        // mBitmap only drives the null check above; mBitmapOptions.inBitmap keeps
                        // pointing at the buffer made in the constructor.
                        mBitmap = bitmap;
                        BBLoadingLayout.Companion.showLog("start 3333");
                        if (mOnAnimationListener != null) {
                            mOnAnimationListener.onUpdate(imageRes, bitmap);
                        }
                    } else {
                        imageView.setImageResource(imageRes);
                        if (mOnAnimationListener != null) {
                            mOnAnimationListener.onUpdate(imageRes, null);
                        }
                    }
                }
                // Reposted after hidden ticks too, so a hidden view pauses the sequence rather
                // than ending it.
                mHandler.postDelayed(this, mDelayMillis);
            }
        };

        mHandler.post(runnable);
    }

    /**
     * Stops the animation
     */
    public void stop() {
        // Only clears the flag; the scheduled runnable sees it on its next tick.
        mShouldRun = false;
    }

    /**
     * 销毁这个动画
     */
    public void destroy() {
        stop();
        try {
            BBLoadingLayout.Companion.showLog("onAnimationEnd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBitmap = null;
        // Drops every pending tick, so unlike stop() alone no AnimationStopped callback follows.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    public void setAnimationListener(AnimationsContainer.OnAnimationListener listener) {
        this.mOnAnimationListener = listener;
    }
}
