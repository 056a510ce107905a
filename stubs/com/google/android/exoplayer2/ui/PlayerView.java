/*
 * Stand-in for ExoPlayer 2's PlayerView (com.google.android.exoplayer2.ui, not served): a frame
 * holding the SurfaceView the video is drawn on, filling the view.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view the video is drawn on. */
    public View getVideoSurfaceView() {
        return surfaceView;
    }
}
