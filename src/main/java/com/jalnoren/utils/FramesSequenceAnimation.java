/*
 * Plays a frame-by-frame animation into an ImageView from an array of drawable resource IDs.
 * start() posts a Runnable that shows one frame and re-posts itself every 1000 / fps ms. The loop
 * ends when mShouldRun is cleared, when the view is collected, or when a one-shot pass ends.
 * Frames decode into one bitmap sized from the first frame and reused via inBitmap. Listeners hear
 * each shown frame and the stop.
 */
package com.jalnoren.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FramesSequenceAnimation {
    private int[] mFrames; // 图片帧数组
    private int mIndex; // 帧索引
    private boolean mIsRunning; // 是否在运行中
    private boolean oneshot = true;//是否只过一次
    private boolean mShouldRun; // 是否应该运行
    private AnimationsContainer.OnAnimationStoppedListener mOnAnimationStoppedListener;
    private AnimationsContainer.OnAnimationUpdateListener mOnAnimationUpdateListener;
    private int mDelayMillis;

    private SoftReference<ImageView> mSoftReferenceImageView; // 用软引用来持有此对象，有利于在内存不足时回收资源。
    private Bitmap mBitmap = null;
    private BitmapFactory.Options mBitmapOptions;

    /**
     * new Handler() binds to the constructing thread's looper, so the object must be built on a
     * looper thread such as the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * @param imageView    ImageView
     * @param imageResIDArray 图片数组，用于逐帧动画
     * @param fps          FPS
     */
    public FramesSequenceAnimation(ImageView imageView, int[] imageResIDArray, int fps) {
        mFrames = imageResIDArray;
        // Starting at -1 makes the first getNext return frame 0, which the line below already
        // displays.
        mIndex = -1;
        mSoftReferenceImageView = new SoftReference<>(imageView);
        mShouldRun = false;
        mIsRunning = false;

        // 计算每张图片的显示时间
        mDelayMillis = 1000 / fps;
        // The delay above uses integer division, e.g. fps 24 gives 41 ms. fps must be above zero
        // and the array non-empty.
        imageView.setImageResource(mFrames[0]);
        // 按第一帧的尺寸创建可复用的 Bitmap
        BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
        // The cast above needs the first frame to load as a BitmapDrawable. The reuse bitmap
        // copies that frame's size and config, so other frames should match for decoding into it.
        mBitmap = Bitmap.createBitmap(bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight(), bitmapDrawable.getBitmap().getConfig());
        mBitmapOptions = new BitmapFactory.Options();
        // inBitmap makes decodeResource write into mBitmap. inMutable is required for that reuse,
        // and inSampleSize 1 keeps full size.
        mBitmapOptions.inBitmap = mBitmap;
        mBitmapOptions.inMutable = true;
        mBitmapOptions.inSampleSize = 1;

    }

    // 返回下一帧资源ID，单次播放结束时返回 0
    private int getNext() {
        // With 3 frames, calls return frames 0, 1, 2. The fourth reaches index 3 and returns 0 if
        // oneshot, or wraps to frame 0 if looping.
        mIndex++;
        if (mIndex >= mFrames.length) {
            if (oneshot) {
                return 0;
            } else {
                mIndex = 0;
            }
        }
        return mFrames[mIndex];
    }

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    /**
     * 开始播放动画
     */
    public synchronized void start() {
        // Set before the running check, so start() after stop() but before the next tick keeps the
        // existing loop going.
        mShouldRun = true;
        if (mIsRunning) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick re-reads the soft reference, and a collected view ends the loop like
                // stop().
                ImageView imageView = mSoftReferenceImageView.get();
                if (!mShouldRun || imageView == null) {
                    mIsRunning = false;
                    if (mOnAnimationStoppedListener != null) {
                        mOnAnimationStoppedListener.AnimationStopped();
                    }
                    return;
                }

                mIsRunning = true;
                // While the view is hidden, no frame is used but the tick is still rescheduled, so
                // playback pauses in place.
                if (imageView.isShown()) {
                    int imageRes = getNext();
                    if (imageRes == 0) {
                        stop();
                        mIsRunning = false;
                        if (mOnAnimationStoppedListener != null) {
                            mOnAnimationStoppedListener.AnimationStopped();
                        }
                        return;
                    }
                    if (mBitmap != null) {
                        Bitmap bitmap = null;
                        try {
                            // 通过 mBitmapOptions 复用 mBitmap 解码下一帧
                            bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes, mBitmapOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If decoding fails, the frame is loaded directly and the reuse bitmap is
                        // dropped. Every later frame then takes the setImageResource branch.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(imageRes);
                            mBitmap.recycle();
                            mBitmap=null;
                        }
                        if (mOnAnimationUpdateListener != null) {
                            // With inBitmap the decoded bitmap is mBitmap itself, or null when the
                            // fallback was taken.
                            mOnAnimationUpdateListener.onUpdate(imageRes,bitmap);
                        }
                    }else {
                        imageView.setImageResource(imageRes);
                        if (mOnAnimationUpdateListener != null) {
                            mOnAnimationUpdateListener.onUpdate(imageRes,null);
                        }
                    }
                }
                mHandler.postDelayed(this, mDelayMillis);
            }
        };

        mHandler.post(runnable);
    }

    /**
     * 停止播放动画
     */
    public synchronized void stop() {
        // Only clears the flag. The pending tick sees it up to one delay later, ends the loop and
        // fires the stopped listener.
        mShouldRun = false;
    }

    public void setOnAnimStopListener(AnimationsContainer.OnAnimationStoppedListener listener) {
        this.mOnAnimationStoppedListener = listener;
    }

    public void setOnAnimUpdateListener(AnimationsContainer.OnAnimationUpdateListener listener) {
        this.mOnAnimationUpdateListener = listener;
    }
}
