/*
 * Holds one falling sprite's bitmap, origin, scale, alpha and an optional motion path. Sizes go
 * through LayoutUtil.getUnitSize, and a recycled bitmap reads as size 0. initPath builds a random
 * cubic curve whose ranges depend on the type. reset moves the origin and rebuilds the path only
 * if one already exists.
 */
package com.ralbetec.jalnoren.main.widgets.falling

import android.graphics.Bitmap
import android.graphics.Path
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlin.random.Random

data class FallingItem(
    var originX: Float = 0f,
    var originY: Float = 0f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var bitmap: Bitmap,
    var scale: Float = 0f,
    var alpha: Int = 0,
    var type: FallingType = FallingType.BACKGROUND,
) {
    var rotate: Float? = null
    var path: Path? = null

    /**
     * x and y are body properties like rotate, path and pathStartY, so the data-class equals and
     * copy ignore them.
     */
    var x: Float = originX
    var y: Float = originY

    var pathStartY = LayoutUtil.getUnitSize(-30f)

    fun getBitMapHeight(): Float {
        return if (bitmap.isRecycled) {
            0f
        } else {
            LayoutUtil.getUnitSize(bitmap.height.toFloat())
        }
    }

    fun getBitMapWidth(): Float {
        return if (bitmap.isRecycled) {
            0f
        } else {
            LayoutUtil.getUnitSize(bitmap.width.toFloat())
        }
    }

    /**
     * Unit width divided by raw width gives the getUnitSize factor, times scale. For example, raw
     * 100, unit 150 and scale 0.5 give 0.75. The divisor becomes 1 when the bitmap is recycled or
     * has zero width, and a recycled bitmap gives 0.
     */
    fun getTargetScale(): Float {
        val width = getBitMapWidth()
        var bitMapWidth = 1f
        if (!bitmap.isRecycled) {
            bitMapWidth = (bitmap.width).toFloat()
        }
        if (bitMapWidth == 0f) {
            bitMapWidth = 1f
        }
        return width / bitMapWidth * scale
    }

    fun initPath(height: Int) {
        if (path == null) {
            path = Path()
        }
        path?.apply {
            // BACKGROUND uses two waves, a left offset of 200–209 and a right offset of 70–79.
            // FOREGROUND uses one wave, 100–299 and 300–499, because upper bounds are exclusive.
            val waveNum = if (type == FallingType.BACKGROUND) 2 else 1
            val min = if (type == FallingType.BACKGROUND) 200 else 100
            val max = if (type == FallingType.BACKGROUND) 210 else 300
            val minX = Random.nextInt(min, max)
            val maxX = Random.nextInt(if (type == FallingType.BACKGROUND) 70 else 300, if (type == FallingType.BACKGROUND) 80 else 500)
            reset()
            // The curve starts at pathStartY, not originY, and ends back at originX.
            moveTo(
                originX,     // 起始点
                pathStartY,
            )
            val x1 = originX - minX
            val y1 = Random.nextInt(height / (waveNum * 2)).toFloat()
            val x2 = originX + maxX
            // With height 1000 and BACKGROUND, y1 falls in 0–249, y2 in 250–374 and endY is 500.
            // height must leave both ranges non-empty, or Random.nextInt throws
            // IllegalArgumentException.
            val y2 = Random.nextInt(height / (waveNum * 2), (height / waveNum * 0.75f).toInt()).toFloat()
            val endX = originX
            val endY = (height / waveNum).toFloat()
            cubicTo(
                x1,         // 第一个控制点 X
                y1,         // 第一个控制点 Y
                x2,        // 第二个控制点 X
                y2,         // 第二个控制点 Y
                endX,         // 终点 X
                endY          // 终点 Y
            )
        }
    }


    fun reset(originX: Float, originY: Float, height: Int) {
        this.originX = originX
        this.originY = originY
        this.x = originX
        this.y = originY
        if (path != null) {
            initPath(height)
        }
    }


}
