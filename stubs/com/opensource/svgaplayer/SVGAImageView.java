// Stand-in for the SVGA player (com.opensource.svgaplayer, not served): a plain ImageView that accepts the
// player calls and draws nothing of the animation. Starting playback reports onFinished to the callback
// on the main thread, since an empty animation ends at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private FillMode fillMode = FillMode.Forward;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    /**
     * Playback count; an empty animation finishes after its first pass whatever the count.
     */
    public void setLoops(int loops) {
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        animating = true;
        // Unlike the real SVGA player, which steps through the frames and reports onStep and
        // onRepeat, this stub draws nothing and only posts onFinished to the main thread.
        finishSoon();
    }

    /**
     * The frame argument is ignored here, while the real player moves to that frame.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    public void pauseAnimation() {
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            videoItem = null;
        }
    }

    /**
     * Stops playback and drops the animation.
     */
    public void clear() {
        animating = false;
        videoItem = null;
    }

    private void finishSoon() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!animating) {
                    return;
                }
                animating = false;
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
