/*
 * Renders a nine-patch source into one bitmap sized to the drawable's bounds. Fixed regions are
 * scaled by a unit size from AutoLayout, and the marked stretch regions fill the remaining space.
 * Each setter cancels the previous background task and starts a new one on ThreadManager that
 * calls handleDrawData. That method splits the source into rows of pieces, computes a ratio for
 * each axis, lays out destination rectangles and paints them into drawBitmap. Bounds changes rerun
 * the layout in the background, draw only scales drawBitmap into the bounds, and results reach the
 * main thread through HandlerUtil posts.
 */
package com.ralbetec.jalnoren.autolayout.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralbetec.jalnoren.autolayout.helper.NinePatchChunk;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 统一UI单元的九宫格图片
 */
public class NinePatchDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int resId = -1;
    private Bitmap srcBitmap;
    private NinePatchChunk ninePatchChunk;
    /**
     * A static ratio multiplies the widths or heights of fixed pieces, and a stretch ratio
     * multiplies those of stretchable pieces; a stretch ratio of -1 means stretchable pieces on
     * that axis are dropped.
     */
    private float xStaticRatio = 1;
    private float xStretchRatio = 1;
    private float yStaticRatio = 1;
    private float yStretchRatio = 1;

    /**
     * Each inner list is one horizontal band of source pieces, ordered left to right; the list is
     * built once per source and reused across resizes until reset clears it.
     */
    private final List<List<DrawRect>> drawRectList = new ArrayList<>();
    private String unitKey;
    /**
     * Output pixels per source pixel for unitKey, refreshed on each layout; getUnitSize and
     * unit2Px both multiply by it.
     */
    private float unit = 0;
    /**
     * The composed output at the size last laid out; draw scales it to the current bounds, so a
     * stale size is stretched until the next composition.
     */
    private Bitmap drawBitmap;
    private final Rect drawRect = new Rect();
    /**
     * Size last handled; onBoundsChange compares against it to skip bounds events that change
     * neither width nor height.
     */
    private Rect boundRect = new Rect();
    /**
     * Latest background task; each new load or resize cancels it before replacing it.
     */
    private TaskDisposable dataTaskDisposable;
    /**
     * True while a source passed to setNinePatchBitmap is being loaded.
     */
    private volatile boolean srcLoading;

    /**
     * unitKey is read only in handleDrawData, so a change takes effect on the next load or resize.
     */
    public void setScaleType(String unitKey) {
        this.unitKey = unitKey;
    }

    /**
     * 直接传入一张自己做好的九宫格图的Bitmap
     *
     * @param bitmap 九宫格图，分割区域从图中解析
     */
    public void setNinePatchBitmap(Bitmap bitmap) {
        // Compared by reference, so a different Bitmap object with the same pixels still triggers
        // a reload.
        if (srcBitmap == bitmap) return;
        resId = -1;
        if (dataTaskDisposable != null) {
            dataTaskDisposable.cancel();
        }
        if (bitmap != null) {
            srcLoading = true;
            // Bounds are copied on the calling thread so the background task works from a
            // snapshot.
            Rect bounds = new Rect(getBounds());
            dataTaskDisposable = ThreadManager.run(() -> {
                NinePatchChunk chunk = NinePatchChunk.createChunkFromBitmap(bitmap);
                handleDrawData(bitmap, chunk, bounds, false);
            });
        } else {
            // The output and the source bitmap are cleared. ninePatchChunk keeps its current value.
            srcBitmap = null;
            drawBitmap = null;
            invalidateSelf();
        }
    }

    /**
     * 直接传入一张自己做好的九宫格图的资源id
     *
     * @param context
     * @param resourceId
     * @deprecated
     */
    @Deprecated
    public void setNinePatchBitmap(Context context, int resourceId) {
        setNinePatchBitmap(resourceId);
    }

    /**
     * 直接传入一张自己做好的九宫格图的资源id
     *
     * @param resourceId 九宫格图的资源id
     */
    public void setNinePatchBitmap(int resourceId) {
        // -1 is the "no resource" value, so passing -1 clears the drawable and a repeated id
        // returns early.
        if (resId == resourceId) return;
        resId = resourceId;
        if (dataTaskDisposable != null) {
            dataTaskDisposable.cancel();
        }
        if (resId != -1) {
            srcLoading = true;
            Rect bounds = new Rect(getBounds());
            dataTaskDisposable = ThreadManager.run(() -> {
                // Decoded with the application context from BBHelper; the context argument of the
                // deprecated overload is never used.
                Bitmap bitmap = getBitmapFromResId(BBHelper.getAppContext(), resourceId);
                if (bitmap != null) {
                    NinePatchChunk chunk = NinePatchChunk.createChunkFromBitmap(bitmap);
                    handleDrawData(bitmap, chunk, bounds, false);
                } else {
                    // A failed decode only clears the loading flag, so the previous srcBitmap and
                    // drawBitmap stay in place.
                    srcLoading = false;
                }
            });
        } else {
            srcBitmap = null;
            drawBitmap = null;
            invalidateSelf();
        }
    }

    /**
     * 传入一张Bitmap，并指定其在x轴和y轴上的拉伸区域
     *
     * @param bitmap 要绘制的图
     */
    public void setNinePatchBitmap(Bitmap bitmap, ArrayList<NinePatchChunk.Div> xDivs, ArrayList<NinePatchChunk.Div> yDivs) {
        // Returns early only when the same bitmap and the very same div list objects are already
        // in use.
        if (srcBitmap == bitmap && ninePatchChunk != null && ninePatchChunk.xDivs == xDivs && ninePatchChunk.yDivs == yDivs) return;
        resId = -1;
        if (dataTaskDisposable != null) {
            dataTaskDisposable.cancel();
        }
        if (bitmap != null) {
            srcLoading = true;
            Rect bounds = new Rect(getBounds());
            dataTaskDisposable = ThreadManager.run(() -> {
                // A null div list becomes an empty one, so that axis is treated as having no
                // stretch regions.
                NinePatchChunk chunk = new NinePatchChunk();
                if (xDivs != null) {
                    chunk.xDivs = xDivs;
                } else {
                    chunk.xDivs = new ArrayList<>();
                }
                if (yDivs != null) {
                    chunk.yDivs = yDivs;
                } else {
                    chunk.yDivs = new ArrayList<>();
                }
                handleDrawData(bitmap, chunk, bounds, false);
            });
        } else {
            srcBitmap = null;
            drawBitmap = null;
            invalidateSelf();
        }
    }

    /**
     * Returns null for -1 or for any exception while opening or decoding; the stream is closed in
     * finally either way.
     */
    private Bitmap getBitmapFromResId(Context context, int resourceId) {
        if (resourceId == -1) {
            return null;
        }
        Bitmap sourceBitmap = null;
        InputStream stream = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            stream = context.getResources().openRawResource(resourceId);
            sourceBitmap = BitmapFactory.decodeStream(stream, null, opts);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sourceBitmap;
    }

    /**
     * Clearing the rows makes handleDrawData rebuild them from the new source; the ratios go back
     * to 1.
     */
    private void reset() {
        drawRectList.clear();
        xStaticRatio = 1;
        xStretchRatio = 1;
        yStaticRatio = 1;
        yStretchRatio = 1;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // boundRect is updated before the zero-size check, so a later return to the same non-zero
        // size is still detected as a change.
        if (srcBitmap != null && ninePatchChunk != null && (bounds.width() != boundRect.width() || bounds.height() != boundRect.height())) {
            boundRect.set(bounds);
            int linkWidth = bounds.width();
            int linkHeight = bounds.height();
            if (linkWidth == 0 || linkHeight == 0) {
                return;
            }
            // A pending source load is kept; the size is checked again when it finishes.
            if (srcLoading) {
                return;
            }
            Rect newBounds = new Rect(bounds);
            if (dataTaskDisposable != null) {
                dataTaskDisposable.cancel();
            }
            dataTaskDisposable = ThreadManager.run(() -> {
                // Reloads from the resource when no bitmap is held but an id is set; otherwise
                // only resizes, reusing the cached rows.
                if (srcBitmap == null && resId != -1) {
                    Bitmap bitmap = getBitmapFromResId(BBHelper.getAppContext(), resId);
                    if (bitmap != null) {
                        NinePatchChunk chunk = NinePatchChunk.createChunkFromBitmap(bitmap);
                        handleDrawData(bitmap, chunk, newBounds, false);
                    }
                } else {
                    handleDrawData(null, null, newBounds, true);
                }
            });
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn before the first composition finishes.
        if (drawBitmap != null) {
            int width = getBounds().width();
            int height = getBounds().height();
            if (width == 0 || height == 0) {
                return;
            }
            drawRect.set(0, 0, width, height);
            canvas.drawBitmap(drawBitmap, null, drawRect, paint);

        }
    }

    /**
     * Alpha and colour filters have no effect; the paint is never changed after construction.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Synchronized so that background tasks run one at a time against the shared fields. With
     * onlyResize false, the new source and chunk replace the old ones and the cached rows are
     * reset. It stops without drawing when the source or chunk is null or a side is zero.
     * Otherwise it builds the rows if needed, computes the ratios, lays out the destinations,
     * paints a new bitmap and posts invalidateSelf.
     */
    private synchronized void handleDrawData(Bitmap newSrcBitmap, NinePatchChunk newNinePatchChunk, Rect bounds, boolean onlyResize) {
        HandlerUtil.post(() -> boundRect.set(bounds));
        if (!onlyResize) {
            srcLoading = false;
            reset();
            srcBitmap = newSrcBitmap;
            ninePatchChunk = newNinePatchChunk;
            // After a load, the size is checked again on the main thread in case the bounds
            // changed meanwhile.
            HandlerUtil.post(() -> onBoundsChange(getBounds()));
        }
        if (srcBitmap == null || ninePatchChunk == null) {
            return;
        }
        int linkWidth = bounds.width();
        int linkHeight = bounds.height();
        if (linkWidth == 0 || linkHeight == 0) {
            return;
        }
        // Rows are empty only after reset or before the first build, so a pure resize reuses the
        // existing split.
        if (drawRectList.isEmpty()) {
            handleSrcData();
        }

        // The unit is read again on every layout, so a changed AutoLayout unit size applies on the
        // next resize.
        unit = AutoLayout.getUnitSize(unitKey);
        //处理宽度上的缩放数据
        handleXRatioData(linkWidth);
        //处理高度上的缩放数据
        handleYRatioData(linkHeight);

        handleDstData();
        if (drawRectList.isEmpty()) {
            return;
        }

        // A new bitmap is made on every layout and replaces the previous one by reference.
        Bitmap newBitmap = Bitmap.createBitmap(linkWidth, linkHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        for (List<DrawRect> drawRects : drawRectList) {
            for (DrawRect drawRect : drawRects) {
                // Pieces marked unused by handleDstData are left out.
                if (!drawRect.isUse) {
                    continue;
                }
                canvas.drawBitmap(srcBitmap, drawRect.srcRect, drawRect.dstRect, paint);
            }
        }
        drawBitmap = newBitmap;
        HandlerUtil.post(this::invalidateSelf);
    }

    /**
     * Splits the source into bands along the y divs, and each band into pieces along the x divs.
     * Example: a 30x30 source with x div [10,20] and y div [10,20] gives a band for y 0-10 with
     * fixed, x-stretch and fixed pieces. Next comes a y-stretch band for y 10-20 whose middle
     * piece stretches both ways. The trailing band for y 20-30 ends the list, giving nine pieces
     * in three rows.
     */
    private void handleSrcData() {
        if (srcBitmap == null || ninePatchChunk == null) {
            return;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();

        List<NinePatchChunk.Div> xDivs = ninePatchChunk.xDivs;
        int xDivsSize = xDivs.size();
        List<NinePatchChunk.Div> yDivs = ninePatchChunk.yDivs;
        int yDivsSize = yDivs.size();
        //9块区域的裁割位置，通过这个分割位置，我们将原图划分为9大区域。
        int preYDivLinePosition = 0;
        for (int yDivsIndex = 0; yDivsIndex < yDivsSize; ++yDivsIndex) {
            NinePatchChunk.Div yDiv = yDivs.get(yDivsIndex);
            int yDivLinePosition = yDiv.start;
            int yDivLinePosition2 = yDiv.stop;
            // Without x divs each band is a single full-width piece, and the fixed band above a
            // div is added only when it has height.
            if (xDivsSize == 0) {
                //x轴上无伸缩区域数据，每一行只有一个区域
                if (preYDivLinePosition < yDivLinePosition) {
                    List<DrawRect> drawRects = new ArrayList<>();
                    drawRects.add(new DrawRect(false, false, 0, preYDivLinePosition, srcWidth, yDivLinePosition));
                    drawRectList.add(drawRects);
                }
                List<DrawRect> drawRects = new ArrayList<>();
                drawRects.add(new DrawRect(false, true, 0, yDivLinePosition,
                        srcWidth, yDivLinePosition2));
                drawRectList.add(drawRects);
                preYDivLinePosition = yDivLinePosition2;
                continue;
            }

            //判断这一行资源有在y轴上拉伸 （yDivLinePosition ~ yDivLinePosition2)
            List<DrawRect> drawRects1 = new ArrayList<>();
            List<DrawRect> drawRects2 = new ArrayList<>();
            int preXDivLinePosition = 0;
            for (int xDivsIndex = 0; xDivsIndex < xDivsSize; ++xDivsIndex) {
                NinePatchChunk.Div xDiv = xDivs.get(xDivsIndex);
                int xDivLinePosition = xDiv.start;
                int xDivLinePosition2 = xDiv.stop;
                if (preXDivLinePosition < xDivLinePosition) {
                    drawRects1.add(new DrawRect(false, false, preXDivLinePosition,
                            preYDivLinePosition, xDivLinePosition, yDivLinePosition));
                    drawRects2.add(new DrawRect(false, true, preXDivLinePosition, yDivLinePosition,
                            xDivLinePosition, yDivLinePosition2));
                }
                drawRects1.add(new DrawRect(true, false, xDivLinePosition, preYDivLinePosition,
                        xDivLinePosition2, yDivLinePosition));
                drawRects2.add(new DrawRect(true, true, xDivLinePosition, yDivLinePosition,
                        xDivLinePosition2, yDivLinePosition2));
                preXDivLinePosition = xDivLinePosition2;
                // After the last x div, a fixed piece out to srcWidth is added only if that div
                // ends before the right edge.
                if (xDivsIndex == xDivsSize - 1 && xDivLinePosition2 < srcWidth) {
                    drawRects1.add(new DrawRect(false, false, xDivLinePosition2, preYDivLinePosition,
                            srcWidth, yDivLinePosition));
                    drawRects2.add(new DrawRect(false, true, xDivLinePosition2, yDivLinePosition,
                            srcWidth, yDivLinePosition2));
                }
            }
            drawRectList.add(drawRects1);
            drawRectList.add(drawRects2);
            preYDivLinePosition = yDivLinePosition2;
        }
        //判断最后一行资源有无在y轴上拉伸（没有拉伸却存在于Div时，则可以理解为预拉伸，最后在size不够的情况下去掉）
        if (preYDivLinePosition < srcHeight) {
            //最后一行无分割区域，整体画出
            if (xDivsSize == 0) {
                List<DrawRect> drawRects = new ArrayList<>();
                drawRects.add(new DrawRect(false, false, 0, preYDivLinePosition, srcWidth,
                        srcHeight));
                drawRectList.add(drawRects);
                return;
            }
            List<DrawRect> drawRects = new ArrayList<>();
            int preXDivLinePosition = 0;
            for (int xDivsIndex = 0; xDivsIndex < xDivsSize; ++xDivsIndex) {
                NinePatchChunk.Div xDiv = xDivs.get(xDivsIndex);
                int xDivLinePosition = xDiv.start;
                int xDivLinePosition2 = xDiv.stop;
                if (preXDivLinePosition < xDivLinePosition) {
                    drawRects.add(new DrawRect(false, false, preXDivLinePosition,
                            preYDivLinePosition, xDivLinePosition, srcHeight));
                }
                drawRects.add(new DrawRect(true, false, xDivLinePosition, preYDivLinePosition,
                        xDivLinePosition2, srcHeight));
                preXDivLinePosition = xDivLinePosition2;
                if (xDivsIndex == xDivsSize - 1 && xDivLinePosition2 < srcWidth) {
                    drawRects.add(new DrawRect(false, false, xDivLinePosition2, preYDivLinePosition,
                            srcWidth, srcHeight));
                }
            }
            drawRectList.add(drawRects);
        }
    }

    /**
     * Example with unit 2, srcWidth 30 and one 10-wide stretch div: staticWidth is 20*2=40. For
     * linkWidth 100, the remainder of 60 gives a stretch ratio of 60/(10*2)=3, so the pieces
     * become 20+60+20. For linkWidth 30, the remainder is negative, so the stretch ratio is -1 and
     * the static ratio 30/40=0.75, making the two fixed pieces 15 each.
     */
    private void handleXRatioData(int linkWidth) {
        int srcWidth = srcBitmap.getWidth();
        boolean xStretchFlag = !ninePatchChunk.xDivs.isEmpty();//在x轴上是否有可以伸缩的区域
        if (xStretchFlag) {
            float stretchWidth = 0;//资源在x轴上可以拉伸的长度；
            for (NinePatchChunk.Div xDiv : ninePatchChunk.xDivs) {
                stretchWidth += xDiv.stop - xDiv.start;
            }
            float staticWidth = getUnitSize(srcWidth - stretchWidth);//固定区域需要占用的长度
            float remainWidth = linkWidth - staticWidth;//剩余的长度
            if (remainWidth <= 0) {
                //剩余长度不足以支撑最小值（最小为固定区域的值），仅用固定区域进行展示,处于可见范围内，缩小所有固定的相对内容
                xStretchRatio = -1;
                xStaticRatio = 1f * linkWidth / staticWidth;
            } else {
                //计算展示剩余长度需要的拉伸长度
                float lastStretchWidth = remainWidth / getUnitSize(stretchWidth);
                xStretchRatio = lastStretchWidth;
                xStaticRatio = 1;
            }
        } else {
            //非拉伸，只对固定的相对内容进行宽度拉伸
            xStaticRatio = linkWidth / getUnitSize(srcBitmap.getWidth());
        }
    }

    /**
     * Same calculation as handleXRatioData on the vertical axis.
     */
    private void handleYRatioData(int linkHeight) {
        int srcHeight = srcBitmap.getHeight();
        boolean yStretchFlag = !ninePatchChunk.yDivs.isEmpty();//在y轴上是否有可以伸缩的区域
        if (yStretchFlag) {
            float stretchHeight = 0;//资源在y轴上可以拉伸的长度；
            for (NinePatchChunk.Div yDiv : ninePatchChunk.yDivs) {
                stretchHeight += yDiv.stop - yDiv.start;
            }
            float staticHeight = getUnitSize(srcHeight - stretchHeight);//固定区域需要占用的长度
            float remainHeight = linkHeight - staticHeight;//剩余的长度
            if (remainHeight <= 0) {
                //剩余长度不足以支撑最小值（最小为固定区域的值），仅用固定区域进行展示,处于可见范围内，缩小所有固定的相对内容
                yStretchRatio = -1;
                yStaticRatio = linkHeight / staticHeight;
            } else {
                //计算展示剩余长度需要的拉伸长度
                float lastStretchHeight = remainHeight / getUnitSize(stretchHeight);
                yStretchRatio = lastStretchHeight;
                yStaticRatio = 1;
            }
        } else {
            //非拉伸，只对固定的相对内容进行高度拉伸
            yStaticRatio = linkHeight / getUnitSize(srcBitmap.getHeight());
        }
    }

    /**
     * Places pieces row by row from the top-left, with each piece's right edge becoming the next
     * piece's left. A row whose pieces are all dropped does not advance top, so later rows move up
     * to close the gap.
     */
    private void handleDstData() {
        if (ninePatchChunk == null || drawRectList.isEmpty()) {
            return;
        }
        int top = 0;
        for (List<DrawRect> drawRects : drawRectList) {
            int left = 0;
            int rowBottom = 0;
            for (DrawRect drawRect : drawRects) {
                // && binds tighter than ||, so a piece is dropped when any axis it stretches on
                // has a ratio of zero or below.
                if (drawRect.canStretchX && xStretchRatio <= 0 || drawRect.canStretchY && yStretchRatio <= 0) {
                    drawRect.isUse = false;//后续画图将被舍弃
                    continue;
                }
                drawRect.isUse = true;
                int right = (drawRect.canStretchX) ? left + unit2Px(drawRect.srcRect.width() * xStretchRatio) : left + unit2Px(drawRect.srcRect.width() * xStaticRatio);
                // The row's bottom comes from its first used piece; pieces in one band share their
                // source height and their canStretchY flag, so they get the same height.
                if (rowBottom == 0) {
                    rowBottom = (drawRect.canStretchY) ? top + unit2Px(drawRect.srcRect.height() * yStretchRatio) : top + unit2Px(drawRect.srcRect.height() * yStaticRatio);
                }
                drawRect.dstRect.left = left;
                drawRect.dstRect.top = top;
                drawRect.dstRect.right = right;
                drawRect.dstRect.bottom = rowBottom;
                left = right;
            }
            top = rowBottom == 0 ? top : rowBottom;
        }
    }

    /**
     * Converts source pixels to output pixels as a float, without rounding.
     */
    private float getUnitSize(float value) {
        return value * unit;
    }

    /**
     * Scales by unit and converts the result to int through LayoutUtil.float2Int.
     */
    private int unit2Px(float unitValue) {
        return LayoutUtil.float2Int(unitValue * unit);
    }

    /**
     * One source piece with its laid-out destination; the flags say which axes it stretches on,
     * and isUse is set on every handleDstData pass.
     */
    private static class DrawRect {
        Rect srcRect = new Rect();
        Rect dstRect = new Rect();

        boolean canStretchX;
        boolean canStretchY;
        boolean isUse = true;

        public DrawRect(boolean canStretchX, boolean canStretchY, int left, int top, int right, int bottom) {
            this.canStretchX = canStretchX;
            this.canStretchY = canStretchY;
            srcRect.set(left, top, right, bottom);
        }
    }
}
