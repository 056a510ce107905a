package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.graphics.Path
import android.graphics.RectF
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * What BBShadowView draws: a rounded shape of the view size (or the whole canvas when no size is
 * set) centred in the canvas, filled with color, with an outer and an inner shadow and an optional
 * grid. Sizes are in pixels.
 */
class BBShadowUiData private constructor(
    val round: Round,
    val outerShadow: Shadow?,
    val innerShadow: Shadow?,
    var color: Int,
    val isShowGrid: Boolean,
    private val viewWidth: Float,
    private val viewHeight: Float
) {
    /** The corner radii, one per corner; all overrides the four when above 0. */
    class Round(val leftTop: Float, val rightTop: Float, val rightBottom: Float, val leftBottom: Float, val all: Float)

    /** A shadow offset by (x, y), grown (outer) or shrunk (inner) by expand, blurred by blur. */
    class Shadow(val x: Float, val y: Float, val blur: Float, val expand: Float, val color: Int)

    val clipPath = Path()
    var gridStartX = 0f
    var gridStartY = 0f
    val gridSpaceX: Float get() = LayoutUtil.getUnitSize(36).coerceAtLeast(1f)
    val gridSpaceY: Float get() = LayoutUtil.getUnitSize(36).coerceAtLeast(1f)

    private val shape = RectF()
    private var canvasWidth = 0
    private var canvasHeight = 0

    /** Lays the shape out in a canvas of this size and rebuilds clipPath. */
    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        val w = if (viewWidth > 0) viewWidth else width.toFloat()
        val h = if (viewHeight > 0) viewHeight else height.toFloat()
        shape.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        clipPath.reset()
        clipPath.addRoundRect(shape, radii(0f), Path.Direction.CW)
    }

    fun getOuterShadowPath(): Path? {
        val shadow = outerShadow ?: return null
        val rect = RectF(shape)
        rect.offset(shadow.x, shadow.y)
        rect.inset(-shadow.expand, -shadow.expand)
        return Path().apply { addRoundRect(rect, radii(shadow.expand), Path.Direction.CW) }
    }

    /** The area between the canvas border and the shape moved by (x, y) and shrunk by expand. */
    fun getInnerShadowPath(): Path? {
        val shadow = innerShadow ?: return null
        val rect = RectF(shape)
        rect.offset(shadow.x, shadow.y)
        rect.inset(shadow.expand, shadow.expand)
        val margin = Math.abs(shadow.x) + Math.abs(shadow.y) + shadow.blur + shadow.expand
        return Path().apply {
            addRect(-margin, -margin, canvasWidth + margin, canvasHeight + margin, Path.Direction.CW)
            addRoundRect(rect, radii(-shadow.expand), Path.Direction.CW)
        }
    }

    private fun radii(grow: Float): FloatArray {
        fun r(corner: Float) = ((if (round.all > 0) round.all else corner) + grow).coerceAtLeast(0f)
        val lt = r(round.leftTop)
        val rt = r(round.rightTop)
        val rb = r(round.rightBottom)
        val lb = r(round.leftBottom)
        return floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb)
    }

    class Config {
        private var round = Round(0f, 0f, 0f, 0f, 0f)
        private var outerShadow: Shadow? = null
        private var innerShadow: Shadow? = null
        private var color = 0
        private var showGrid = false
        private var viewWidth = 0f
        private var viewHeight = 0f

        fun setRound(round: Round) = apply { this.round = round }

        fun setShadow(outer: Shadow?, inner: Shadow?) = apply {
            outerShadow = outer
            innerShadow = inner
        }

        fun setColor(color: Int) = apply { this.color = color }

        fun isGridShow(show: Boolean) = apply { showGrid = show }

        fun setViewSize(width: Float, height: Float) = apply {
            viewWidth = width
            viewHeight = height
        }

        fun getUiData() = BBShadowUiData(round, outerShadow, innerShadow, color, showGrid, viewWidth, viewHeight)
    }
}
