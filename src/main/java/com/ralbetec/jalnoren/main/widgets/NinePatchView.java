/*
 * Draws a bitmap scaled to the view like a nine-patch: only the configured horizontal and vertical
 * stretch bands grow, and the rest keeps its proportions. setStretchData can be called directly or
 * from the XML attributes in loadAttributes. It stores the bitmap, base size and bands, derives
 * the bitmap-to-base scale, and buildDrawRects cuts the image into rows of DrawRect slices. On
 * every draw, layoutRects maps each slice to a pixel rectangle for the current size in AutoLayout
 * units, and the visible slices are copied from the bitmap. Until setStretchData has filled the
 * shared slice rows, nothing is drawn.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class NinePatchView extends View {

    /**
     * A band from start to end along one axis in base units, which are the width and height given
     * to setStretchData, not bitmap pixels. Bands on one axis are expected in ascending,
     * non-overlapping order, because buildDrawRects walks them left to right or top to bottom and
     * only emits a gap when the previous end is below the next start.
     */
    public static class StretchArea {
        int start;
        int end;

        public StretchArea(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * One slice of the image. source is in base units and sets the layout size, target is the same
     * slice in bitmap pixels, and dest is the screen-pixel rectangle that layoutRects fills in.
     * stretchX and stretchY mark whether the slice grows with the view on that axis.
     */
    private static class DrawRect {
        Rect source = new Rect();
        Rect target = new Rect();
        Rect dest = new Rect();
        boolean stretchX;
        boolean stretchY;
        boolean visible = true;

        public DrawRect(boolean stretchX, boolean stretchY, int left, int top, int right, int bottom, float sampleSize) {
            this.stretchX = stretchX;
            this.stretchY = stretchY;
            source.set(left, top, right, bottom);
            // Multiplies base units by the bitmap scale to get pixel bounds; for example, base
            // 10..30 with sampleSize 3 becomes bitmap pixels 30..90.
            target.set(LayoutUtil.float2Int(left * sampleSize), LayoutUtil.float2Int(top * sampleSize), LayoutUtil.float2Int(right * sampleSize), LayoutUtil.float2Int(bottom * sampleSize));
        }
    }

    private Bitmap bitmap;
    private float scale;
    private int baseWidth;
    private int baseHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<StretchArea> yStretches = new ArrayList<>();
    private final List<StretchArea> xStretches = new ArrayList<>();
    /**
     * Slices grouped into rows from top to bottom, each inner list ordered left to right;
     * layoutRects gives every slice of a row the same bottom edge.
     */
    private final List<List<DrawRect>> drawRows = new ArrayList<>();

    public NinePatchView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public NinePatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public NinePatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // Clears the will-not-draw flag so the draw override below takes part in rendering.
        setWillNotDraw(false);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NinePatchView);
        // Only a BitmapDrawable source is used; any other drawable type leaves the view without a
        // bitmap, so it draws nothing.
        Drawable drawable = typedArray.getDrawable(R.styleable.NinePatchView_auto_src);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A width or height of 0 means unset, and setStretchData then derives it from the
            // bitmap and the other dimension.
            int srcWidth = typedArray.getInt(R.styleable.NinePatchView_auto_src_width, 0);
            int srcHeight = typedArray.getInt(R.styleable.NinePatchView_auto_src_height, 0);
            List<StretchArea> xStretches = null;
            // -1 marks an absent attribute; a band is created only when both its start and end are
            // given, so XML can define at most one band per axis.
            int scaleXStart = typedArray.getInt(R.styleable.NinePatchView_auto_scale_x_start, -1);
            int scaleXEnd = typedArray.getInt(R.styleable.NinePatchView_auto_scale_x_end, -1);
            if (scaleXStart != -1 && scaleXEnd != -1) {
                xStretches = new ArrayList<>();
                xStretches.add(new StretchArea(scaleXStart, scaleXEnd));
            }
            List<StretchArea> yStrecthes = null;
            int scaleYStart = typedArray.getInt(R.styleable.NinePatchView_auto_scale_y_start, -1);
            int scaleYEnd = typedArray.getInt(R.styleable.NinePatchView_auto_scale_y_end, -1);
            if (scaleYStart != -1 && scaleYEnd != -1) {
                yStrecthes = new ArrayList<>();
                yStrecthes.add(new StretchArea(scaleYStart, scaleYEnd));
            }
            setStretchData(bitmap, srcWidth, srcHeight, yStrecthes, xStretches);
        }
        typedArray.recycle();
    }

    /**
     * Bands are given in base units of width by height. A null or empty band list keeps the bands
     * already stored for that axis rather than clearing them. scale is bitmap pixels per base
     * unit, taken from width if set, else from height, else 1 with the bitmap size as base, and
     * the missing dimension is then derived. Example: a 300x150 bitmap with width 100 and height 0
     * gives scale 3 and base height 50.
     */
    public void setStretchData(Bitmap bitmap, int width, int height, List<StretchArea> yStretches, List<StretchArea> xStretches) {
        this.bitmap = bitmap;
        baseWidth = width;
        baseHeight = height;
        if (yStretches != null && yStretches.size() != 0) {
            this.yStretches.clear();
            this.yStretches.addAll(yStretches);
        }

        if (xStretches != null && xStretches.size() != 0) {
            this.xStretches.clear();
            this.xStretches.addAll(xStretches);
        }

        scale = 0f;
        if (baseWidth != 0) {
            scale = 1.0f * bitmap.getWidth() / baseWidth;
        }
        if (scale == 0f && baseHeight != 0) {
            scale = 1.0f * bitmap.getHeight() / baseHeight;
        }
        if (scale == 0f) {
            baseHeight = bitmap.getHeight();
            baseWidth = bitmap.getWidth();
            scale = 1.0f;
        }
        if (baseWidth == 0) {
            baseWidth = LayoutUtil.float2Int(bitmap.getWidth() / scale);
        }
        if (baseHeight == 0) {
            baseHeight = LayoutUtil.float2Int(bitmap.getHeight() / scale);
        }
        // Slices depend on base size, scale and bands, so they are rebuilt before invalidate leads
        // to a new layout pass in draw.
        buildDrawRects();
        invalidate();
    }

    /**
     * For each vertical band this emits a fixed row for any gap above it, then a stretching row
     * for the band. With horizontal bands, each row is split into a fixed column before each band,
     * the band column, and a fixed column after the last band. Whatever lies below the last
     * vertical band becomes a final fixed row, so with no bands at all the result is one slice
     * covering the whole image.
     */
    private void buildDrawRects() {
        if (bitmap == null) {
            return;
        }
        drawRows.clear();
        // Bottom edge, in base units, of the rows emitted so far; it moves to the end of each
        // vertical band.
        int xStartY = 0;

        int xLen = xStretches.size();
        int yLen = yStretches.size();
        for (int i = 0; i < yLen; i++) {
            StretchArea yStretch = yStretches.get(i);
            int sy1 = yStretch.start;
            int sy2 = yStretch.end;
            if (xLen == 0) {
                if (xStartY < sy1) {
                    List<DrawRect> xGroup = new ArrayList<>();
                    xGroup.add(new DrawRect(false, false, 0, xStartY, baseWidth, sy1, scale));
                    drawRows.add(xGroup);
                }
                List<DrawRect> xGroup = new ArrayList<>();
                xGroup.add(new DrawRect(false, true, 0, sy1, baseWidth, sy2, scale));
                drawRows.add(xGroup);
            } else {
                // rowGroup is the fixed strip above the vertical band and stretchRowGroup the band
                // strip; both are added even when the strip above has zero height.
                List<DrawRect> rowGroup = new ArrayList<>();
                List<DrawRect> stretchRowGroup = new ArrayList<>();
                int xStartX = 0;
                for (int j = 0; j < xLen; j++) {
                    StretchArea xStretch = xStretches.get(j);
                    int sx1 = xStretch.start;
                    int sx2 = xStretch.end;
                    if (xStartX < sx1) {
                        rowGroup.add(new DrawRect(false, false, xStartX, xStartY, sx1, sy1, scale));
                        stretchRowGroup.add(new DrawRect(false, true, xStartX, sy1, sx1, sy2, scale));
                    }
                    rowGroup.add(new DrawRect(true, false, sx1, xStartY, sx2, sy1, scale));
                    stretchRowGroup.add(new DrawRect(true, true, sx1, sy1, sx2, sy2, scale));
                    // The right-hand remainder up to baseWidth is added as a fixed column only
                    // after the last horizontal band.
                    if (j == xLen - 1 && sx2 < baseWidth) {
                        rowGroup.add(new DrawRect(false, false, sx2, xStartY, baseWidth, sy1, scale));
                        stretchRowGroup.add(new DrawRect(false, true, sx2, sy1, baseWidth, sy2, scale));
                    }
                    xStartX = sx2;
                }
                drawRows.add(rowGroup);
                drawRows.add(stretchRowGroup);
            }
            xStartY = sy2;
        }

        // With no vertical bands, xStartY is still 0 here, so this builds the only row and it
        // spans the full base height.
        if (xStartY < baseHeight) {
            if (xLen == 0) {
                List<DrawRect> rowGroup = new ArrayList<>();
                rowGroup.add(new DrawRect(false, false, 0, xStartY, baseWidth, baseHeight, scale));
                drawRows.add(rowGroup);
            } else {
                List<DrawRect> rowGroup = new ArrayList<>();
                int xStartX = 0;
                for (int j = 0; j < xLen; j++) {
                    StretchArea xStretch = xStretches.get(j);
                    int sx1 = xStretch.start;
                    int sx2 = xStretch.end;
                    if (xStartX < sx1) {
                        rowGroup.add(new DrawRect(false, false, xStartX, xStartY, sx1, baseHeight, scale));
                    }
                    rowGroup.add(new DrawRect(true, false, sx1, xStartY, sx2, baseHeight, scale));
                    if (j == xLen - 1 && sx2 < baseWidth) {
                        rowGroup.add(new DrawRect(false, false, sx2, xStartY, baseWidth, baseHeight, scale));
                    }
                    xStartX = sx2;
                }
                drawRows.add(rowGroup);
            }
        }

    }

    /**
     * Sizes are worked out in AutoLayout units, which are view pixels divided by the unit size,
     * and converted back to pixels with unit2Px for dest.
     */
    private void layoutRects(int width, int height) {
        if (drawRows.isEmpty()) {
            return;
        }
        float maxUnitWidth = AutoLayout.getUnitSize();
        // -1 means not set; a stretch ratio left at or below zero hides every slice that stretches
        // on that axis.
        float widthRatio = -1;
        float heightRatio = -1;
        float normalWidthRatio = -1;
        float normalHeightRatio = -1;
        if (xStretches.size() != 0) {
            // 计算伸缩部分的总宽度
            int stretchWidth = 0;
            for (StretchArea xStretch : xStretches) {
                stretchWidth += (xStretch.end - xStretch.start);
            }
            // 原图基准宽度 - 伸缩宽度
            int staticWidth = baseWidth - LayoutUtil.float2Int(stretchWidth);
            // Fixed columns keep their base width and the bands share what is left. Example:
            // baseWidth 100 with band 40..60 gives staticWidth 80; a 300 px view with unit size 2
            // has 150 units, so scaleWidth is 70 and widthRatio is 3.5. If nothing is left, fixed
            // columns shrink by maxUnits / staticWidth and widthRatio stays -1, so stretched
            // columns are skipped.
            float maxUnits = width / maxUnitWidth;
            float scaleWidth = maxUnits - staticWidth;
            if (scaleWidth <= 0) {
                normalWidthRatio = maxUnits / staticWidth;
            } else {
                // 伸缩部分的缩放比例
                widthRatio = scaleWidth / LayoutUtil.float2Int(stretchWidth);
                normalWidthRatio = 1;
            }
        } else {
            // With no horizontal bands, the whole image is scaled uniformly to the view width;
            // bitmap width divided by scale is the base width.
            float sampleSize = width / maxUnitWidth;
            normalWidthRatio = sampleSize / (bitmap.getWidth() / scale);
            widthRatio = 1;
        }

        // Height follows the same rule: fixed rows keep their base height and vertical bands take
        // the rest, or else fixed rows shrink and band rows are hidden.
        if (yStretches.size() != 0) {
            int stretchHeight = 0;
            for (StretchArea yStretch : yStretches) {
                stretchHeight += (yStretch.end - yStretch.start);
            }
            int staticHeight = baseHeight - LayoutUtil.float2Int(stretchHeight);
            float maxUnits = height / maxUnitWidth;
            float scaleHeight = maxUnits - staticHeight;
            if (scaleHeight <= 0) {
                normalHeightRatio = maxUnits / staticHeight;
            } else {
                heightRatio = scaleHeight / LayoutUtil.float2Int(stretchHeight);
                normalHeightRatio = 1;
            }
        } else {
            float sampleSize = height / maxUnitWidth;
            normalHeightRatio = sampleSize / (bitmap.getHeight() / scale);
            heightRatio = 1;
        }

        int startY = 0;
        for (List<DrawRect> rowGroup : drawRows) {
            // Set by the first visible slice of the row and reused by the others, so all slices in
            // a row share one bottom edge.
            int maxHeight = 0;
            int startX = 0;
            for (DrawRect drawRect : rowGroup) {
                // Hidden slices take no horizontal space, so the next slice starts where the last
                // visible one ended.
                if ((drawRect.stretchX && widthRatio <= 0) || (drawRect.stretchY && heightRatio <= 0)) {
                    drawRect.visible = false;
                    continue;
                }
                drawRect.visible = true;
                int endX;
                if (drawRect.stretchX) {
                    endX = startX + LayoutUtil.float2Int(drawRect.source.width() * widthRatio);
                } else {
                    endX = startX + LayoutUtil.float2Int(drawRect.source.width() * normalWidthRatio);
                }
                if (maxHeight == 0) {
                    if (drawRect.stretchY) {
                        maxHeight = startY + LayoutUtil.float2Int(drawRect.source.height() * heightRatio);
                    } else {
                        maxHeight = startY + LayoutUtil.float2Int(drawRect.source.height() * normalHeightRatio);
                    }
                }
                drawRect.dest.left = LayoutUtil.unit2Px(startX);
                drawRect.dest.top = LayoutUtil.unit2Px(startY);
                drawRect.dest.right = LayoutUtil.unit2Px(endX);
                drawRect.dest.bottom = LayoutUtil.unit2Px(maxHeight);
                startX = endX;
            }
            // A row with no visible slice leaves startY unchanged, so the next row starts directly
            // below the last row that was shown.
            if (maxHeight != 0) {
                startY = maxHeight;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Layout is recomputed on every draw from the current size, so a size change needs no
        // separate handling.
        layoutRects(width, height);
        for (List<DrawRect> drawRow : drawRows) {
            for (DrawRect drawRect : drawRow) {
                if (!drawRect.visible) {
                    continue;
                }
                // Copies the slice's bitmap-pixel target rectangle into its screen-pixel dest
                // rectangle, scaling it to fit.
                canvas.drawBitmap(bitmap, drawRect.target, drawRect.dest, paint);
            }
        }
        super.draw(canvas);
    }
}
