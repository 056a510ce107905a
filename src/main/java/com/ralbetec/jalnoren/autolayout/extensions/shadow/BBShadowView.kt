/*
 * Draws this RelativeLayout-based container as a filled rounded shape with optional outer and
 * inner shadows and an optional grid overlay. Style values come from XML attributes, read once at
 * construction into a BBShadowUiData, or from setData and setViewColor at runtime. Each draw pass
 * writes the current width and height into that data object. It then paints the outer shadow and
 * the body, clips to the body path, and paints the inner shadow and the grid. Drawing also writes
 * the grid cursor positions back into the shared data object.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet

import com.ralbetec.jalnoren.autolayout.extensions.R
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class BBShadowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attributeSet, defStyleAttr) {
    private var isDraw = false
    private var ui: BBShadowUiData? = null
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // A ViewGroup skips onDraw by default, and this turns drawing back on so the shapes get
        // painted.
        setWillNotDraw(false)
        // BlurMaskFilter has no effect on a hardware-accelerated canvas, so the view draws into a
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        attributeSet?.let {
            getAttr(it)
        }
    }

    /**
     * Every integer size is multiplied by one scale taken from AutoView's auto_scale_all. For
     * example, round_shadow_all of 10 with a scale of 2 becomes 20. Missing sizes default to 0 and
     * missing colors to transparent.
     */
    private fun getAttr(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BBShadowView)
        val builder = BBShadowUiData.Config()

        val autoArray = context.obtainStyledAttributes(attrs, R.styleable.AutoView)
        val scale = AutoLayout.getUnitSize(autoArray.getString(R.styleable.AutoView_auto_scale_all) ?: "")
        // autoArray is recycled as soon as the scale is read. typedArray stays open until every
        // value has been copied into builder.
        autoArray.recycle()
        builder.setRound(
            BBShadowUiData.Round(
                typedArray.getInteger(R.styleable.BBShadowView_round_shadow_left_top, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_round_shadow_right_top, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_round_shadow_right_bottom, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_round_shadow_left_bottom, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_round_shadow_all, 0) * scale
            )
        )
        builder.setShadow(
            BBShadowUiData.Shadow(
                typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_x, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_y, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_blur, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_expand, 0) * scale,
                typedArray.getColor(R.styleable.BBShadowView_outer_shadow_color, Color.TRANSPARENT)
            ),
            BBShadowUiData.Shadow(
                typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_x, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_y, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_blur, 0) * scale,
                typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_expand, 0) * scale,
                typedArray.getColor(R.styleable.BBShadowView_inner_shadow_color, Color.TRANSPARENT)
            )
        )
        builder.setColor(typedArray.getColor(R.styleable.BBShadowView_view_color, Color.TRANSPARENT))
        builder.isGridShow(typedArray.getBoolean(R.styleable.BBShadowView_show_grid, false))
        builder.setViewSize(
            typedArray.getInteger(R.styleable.BBShadowView_view_width, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_view_height, 0) * scale
        )
        ui = builder.getUiData()
        typedArray.recycle()
    }

    /**
     * Returns null when the view was built without an AttributeSet and setData has not been
     * called.
     */
    fun getData() = ui

    fun setData(ui: BBShadowUiData) {
        this.ui = ui
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate()
    }

    fun setViewColor(color: Int) {
        // With no data yet, this call only requests a redraw.
        ui?.color = color
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // isDraw stops onDrawShadow from being re-entered while a pass is running. Exceptions
            // thrown while drawing are printed and not rethrown.
            if (!isDraw) {
                isDraw = true
                onDrawShadow(canvas)
                isDraw = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDrawShadow(canvas: Canvas) {
        if (ui == null) return
        // The size is set before any path is requested, so the paths follow the current width and
        // height.
        ui!!.setCanvasSize(width, height)
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        ui?.run {
            val outerShadowPath = ui!!.getOuterShadowPath()
            if (outerShadowPath != null && ui!!.outerShadow != null) {
                // reset clears any maskFilter left from an earlier pass, so blur never carries
                // over into the body fill.
                mPaint.reset()
                mPaint.color = ui!!.outerShadow!!.color
                mPaint.style = Paint.Style.FILL
                // BlurMaskFilter rejects a radius of 0, so a zero blur draws a sharp-edged shadow
                // instead.
                if (ui!!.outerShadow?.blur != 0f) {
                    mPaint.maskFilter = BlurMaskFilter(ui!!.outerShadow!!.blur, BlurMaskFilter.Blur.NORMAL)
                }
                canvas.drawPath(outerShadowPath, mPaint)
            }

            mPaint.reset()
            mPaint.color = ui!!.color
            mPaint.style = Paint.Style.FILL
            // The body is drawn after the outer shadow so it covers the shadow's inner part. The
            // clip stays in force afterwards, so the inner shadow and the grid only appear inside
            // the body shape.
            canvas.drawPath(clipPath, mPaint)
            canvas.clipPath(clipPath)

            val innerShadowPath = getInnerShadowPath()
            if (innerShadowPath != null && innerShadow != null) {
                // EVEN_ODD leaves areas enclosed by an even number of contours empty, so nested
                // contours fill only the band between them.
                innerShadowPath.fillType = Path.FillType.EVEN_ODD
                mPaint.reset()
                mPaint.color = innerShadow!!.color
                mPaint.style = Paint.Style.FILL
                if (innerShadow?.blur != 0f) {
                    mPaint.maskFilter = BlurMaskFilter(innerShadow!!.blur, BlurMaskFilter.Blur.NORMAL)
                }
                canvas.drawPath(innerShadowPath, mPaint)
            }
        }

        if (ui?.isShowGrid == true) {
            onDrawGrid(canvas)
        }
    }

    private fun onDrawGrid(canvas: Canvas) {
        if (ui == null) return
        //  划线
        mPaint.reset()
        mPaint.style = Paint.Style.FILL
        mPaint.color = Color.parseColor("#E8F4F8")
        mPaint.strokeWidth = LayoutUtil.getUnitSize(2)
        mPaint.isAntiAlias = true
        // The start positions are reset on every pass because the loops below advance them inside
        // the shared data object.
        ui!!.gridStartX = LayoutUtil.getUnitSize(36)
        ui!!.gridStartY = LayoutUtil.getUnitSize(13)

        // A do-while always draws at least one line. For example, a start of 10, spacing of 30 and
        // height of 100 give lines at 10, 40, 70 and 100.
        do {
            canvas.drawLine(0f, ui!!.gridStartY, width.toFloat(), ui!!.gridStartY, mPaint)
            ui!!.gridStartY += ui!!.gridSpaceY
        } while (ui!!.gridStartY <= height)

        // Vertical lines step across the width in the same way as the horizontal ones.
        do {
            canvas.drawLine(ui!!.gridStartX, 0f, ui!!.gridStartX, height.toFloat(), mPaint)
            ui!!.gridStartX += ui!!.gridSpaceX
        } while (ui!!.gridStartX <= width)
    }
}
