/*
 * Holds a list of falling items with a matching list of how far each has travelled along its own
 * path. init decodes the images and makes the items, and start scatters them along their paths and
 * runs an endless ticker. Each tick, step moves every item by speed times real elapsed time, and
 * any item that passes the end of its path goes back to the top. dispatchDraw then paints the
 * bitmaps over the children. Call init, then start once the view has its size, since start reads
 * the width and height.
 */
package com.ralbetec.jalnoren.main.widgets.falling;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A layout that lets images (theme flakes and gifts) fall over its children along wavy paths
 * while started.
 */
public class FallingView extends FrameLayout {

    /** Copies of each flake image and of each gift image that fall at the same time. */
    private static final int FLAKE_COPIES = 6;
    private static final int GIFT_COPIES = 2;
    /** Pixels a falling item moves along its path per second. */
    private static final float SPEED = 300f;

    private final List<FallingItem> items = new ArrayList<>();
    /**
     * Indexed like items: entry i is how many pixels item i has moved along its path. init and
     * addItems keep the two lists the same length.
     */
    private final List<Float> distances = new ArrayList<>();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmaps when they are scaled and rotated.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Buffer reused by getPosTan on every frame, so no array is allocated per item per frame.
     */
    private final float[] pos = new float[2];
    private final Random random = new Random();
    private ValueAnimator ticker;
    /**
     * Zero means there was no earlier frame, so the first step moves nothing.
     */
    private long lastFrameTime;
    private boolean running;

    public FallingView(Context context) {
        this(context, null);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own drawing by default. This clears that flag.
        setWillNotDraw(false);
    }

    /** Loads the images (local file paths) that will fall; the paths of unreadable files are skipped. */
    public void init(FallingType type, List<String> gifts, List<String> flakes) {
        // Stops the ticker first so that no step runs while the lists are being cleared and
        // refilled.
        stop();
        items.clear();
        distances.clear();
        // Flakes are added before gifts, so gifts come later in the list and are drawn on top. For
        // example, 2 flake images and 1 gift image give 2×6 + 1×2 = 14 items.
        addItems(type, flakes, FLAKE_COPIES);
        addItems(type, gifts, GIFT_COPIES);
    }

    private void addItems(FallingType type, List<String> paths, int copies) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
            // Such paths add no items.
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                continue;
            }
            for (int i = 0; i < copies; i++) {
                // Each copy gets its own scale between 0.6 and 1.0. All copies of one image share
                // the same Bitmap.
                float scale = 0.6f + random.nextFloat() * 0.4f;
                FallingItem item = new FallingItem(0f, 0f, 0f, 0f, bitmap, scale, 255, type);
                items.add(item);
                distances.add(0f);
            }
        }
    }

    public void start() {
        // Does nothing when already running or when init loaded nothing.
        if (running || items.isEmpty()) {
            return;
        }
        running = true;
        for (int i = 0; i < items.size(); i++) {
            // With spread set, every item starts at a random point along its path, so the first
            // frame already shows items all over the screen.
            restartItem(i, true);
        }
        lastFrameTime = 0;
        // The animated value is never read. The ticker only calls step once per frame and repeats
        // forever; movement comes from wall-clock time.
        ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(1000L);
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.setInterpolator(new LinearInterpolator());
        ticker.addUpdateListener(animation -> step());
        ticker.start();
    }

    public void stop() {
        running = false;
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        // Redraws so that dispatchDraw, now seeing running false, leaves the items off the screen.
        invalidate();
    }

    /** Puts the item back at the top at a new place; at the start items begin part-way down. */
    private void restartItem(int index, boolean spread) {
        // Before layout the size is 0. The width is raised to 1 so that nextInt gets a positive
        // bound, since nextInt(0) throws.
        int width = Math.max(1, getWidth());
        int height = Math.max(8, getHeight());
        FallingItem item = items.get(index);
        item.reset(random.nextInt(width), 0f, height);
        // A path is built only for an item that has none, using the height at that moment. Later
        // size changes do not rebuild it.
        if (item.getPath() == null) {
            item.initPath(height);
        }
        pathMeasure.setPath(item.getPath(), false);
        // For a path 1200 px long, a spread start lands anywhere from 0 to 1200 px along it. A
        // normal restart begins at 0.
        float start = spread ? random.nextFloat() * pathMeasure.getLength() : 0f;
        distances.set(index, start);
        item.setRotate(random.nextFloat() * 360f);
    }

    private void step() {
        long now = System.currentTimeMillis();
        // With frames 16 ms apart, elapsed is 0.016 s, so each item moves 300 × 0.016 = 4.8 px
        // along its path.
        float elapsed = lastFrameTime == 0 ? 0f : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        for (int i = 0; i < items.size(); i++) {
            FallingItem item = items.get(i);
            if (item.getPath() == null) {
                continue;
            }
            pathMeasure.setPath(item.getPath(), false);
            float d = distances.get(i) + SPEED * elapsed;
            // An item that reaches or passes the end of its path is not clamped. It restarts at
            // the top at a new random x.
            if (d >= pathMeasure.getLength()) {
                restartItem(i, false);
                continue;
            }
            distances.set(i, d);
            pathMeasure.getPosTan(d, pos, null);
            // The drawn position is the point on the path plus the item's own offset.
            item.setX(pos[0] + item.getOffsetX());
            item.setY(pos[1] + item.getOffsetY());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws only while running, so stop hides every item.
        if (!running) {
            return;
        }
        for (FallingItem item : items) {
            Bitmap bitmap = item.getBitmap();
            // Drawing a recycled bitmap throws, so such items are skipped.
            if (bitmap.isRecycled()) {
                continue;
            }
            float scale = item.getTargetScale();
            matrix.reset();
            // The matrix steps apply in order: centre the bitmap on the origin, rotate about that
            // centre, scale, then move it there. The item's x and y are therefore where the
            // bitmap's centre is drawn.
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            if (item.getRotate() != null) {
                matrix.postRotate(item.getRotate());
            }
            matrix.postScale(scale, scale);
            matrix.postTranslate(item.getX(), item.getY());
            paint.setAlpha(item.getAlpha());
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticker so it does not keep running once the view is off the window.
        stop();
    }
}
