/*
 * Shows a guide bubble that points at a target view and animates it in, out, or in a short pulse.
 * setType picks the bubble's image, text colour, scale pivot and whether it sits above or below
 * the target. translationView then places the layout relative to the target's x and y. The show,
 * hide and breath animations all scale the inner parentRl and cancel each other before starting.
 * The running set is kept in showAnimation or breathAnimator so the next call, or detaching the
 * view, can cancel it.
 */
package com.ralbetec.jalnoren.account.core.weiget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.account.core.R
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.widgets.BraetheInterpolator
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlinx.android.synthetic.main.account_view_private_guide.view.*
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class AgreementGuideLayout : RelativeLayout {

    /**
     * 控制显示的动画
     */
    private var showAnimation: Animator? = null
    /**
     * Holds the pulse set from startBreathAnimation, so it can be cancelled apart from the show
     * and hide sets.
     */
    private var breathAnimator: Animator? = null

    /**
     * y轴缩放的中心点
     */
    private var scalePivotY = 0f

    /**
     * x轴缩放的中心点
     */
    private var scalePivotX = 0f

    /**
     * True for the *_BOTTOM types. translationView then places the layout above the target, and
     * the scale pivot moves down to 118 units.
     */
    private var isPositionTop = false

    /**
     * Stays 0 until setType runs. After that it shifts the layout left by 112 units, so the pivot
     * point lines up with the target's horizontal centre.
     */
    private var offsetX = 0

    private var offsetY = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }


    /**
     * Turning off clipping lets parentRl draw outside its bounds while scaled. Starting both
     * scales at 0 keeps the bubble invisible until a show or breath animation runs.
     */
    private fun init(context: Context) {
        clipToPadding = false
        clipChildren = false
        // Inflating with a null root drops the layout_* attributes of the inflated root, so
        // addView gives it default params.
        addView(LayoutInflater.from(context).inflate(R.layout.account_view_private_guide, null))
        parentRl.scaleX = 0f
        parentRl.scaleY = 0f
    }

    /**
     * Call this before translationView or startShowAnimotion, because both read offsetX and
     * isPositionTop. Values outside BgType match no branch, so the image and colour stay as they
     * were, but the offset and pivot are still set.
     */
    fun setType(bgType: Int) {


        // Together with pivotX this keeps the scale anchored on the target. For example, if
        // unit2Px(112) is 112 px, the point 112 px into the bubble lands on the target's centre.
        offsetX = -LayoutUtil.unit2Px(112f)
        parentRl.pivotX = LayoutUtil.unit2Px(112f).toFloat()

        isPositionTop = bgType == BgType.BLUE_BOTTOM || bgType == BgType.WHITE_BOTTOM
                || bgType == BgType.RED_BOTTOM || bgType == BgType.DEEP_BLUE_BOTTOM
        // The *_BOTTOM types scale from 118 units down, the others from the top edge.
        parentRl.pivotY = if (isPositionTop) LayoutUtil.unit2Px(118f).toFloat() else 0F

        when (bgType) {
            BgType.BLUE_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_blue_top)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            BgType.BLUE_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_blue_bottom)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            BgType.WHITE_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_white_top)
                titleTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_private_guide_blue_text_color
                    )
                )
            }
            BgType.WHITE_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_white_bottom)
                titleTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_private_guide_blue_text_color
                    )
                )

            }
            BgType.RED_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_red_top)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            BgType.RED_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_red_bottom)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            BgType.DEEP_BLUE_TOP -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_deep_blue_top)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            BgType.DEEP_BLUE_BOTTOM -> {
                bgIv.setImageResource(R.drawable.account_ic_private_guide_deep_blue_bottom)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
        }
    }

    /**
     * 平移view
     */
    fun translationView(view: View) {
        // Example: view.x = 300, view.width = 200 and offsetX = -112 give 300 - 112 + 100 = 288.
        // view.x is relative to the target's own parent, so this only lines up when both share a
        // coordinate space.
        translationX = view.x + offsetX + (view.width / 2)

        translationY = view.y
        if (isPositionTop) {
            // Places the layout above the target with a 10-unit gap. This needs its own height to
            // be measured; while height is 0 it sits just 10 units above the target's top.
            translationY -= height.toFloat() + LayoutUtil.unit2Px(10f)
        } else {
            // Places the layout below the target, overlapping its bottom edge by 10 units.
            translationY += view.height.toFloat() - LayoutUtil.unit2Px(10f)
        }
        LogUtil.e("AgreementGuideLayout translationView translationX:$translationX translationY$translationY width$width height$height")
    }

    /**
     * 开始缩放显示动画
     */
    fun startShowAnimotion(view: View) {
        LogUtil.e("AgreementGuideLayout startShowAnimotion scaleX${parentRl.scaleX} scaleY${parentRl.scaleY} width$width height$height")
        //先进行view的位移
        translationView(view)
        // Cancelling a hide in progress makes its end listener set GONE. The start listener below
        // then sets VISIBLE again, so the cancel must come before start().
        showAnimation?.cancel()
        breathAnimator?.cancel()
        // Starts from the current scale, so interrupting a hide grows the bubble from its present
        // size rather than jumping.
        val scaleXAnimator = ObjectAnimator.ofFloat(parentRl, "scaleX", *floatArrayOf(parentRl.scaleX, 1f))
        val scaleYAnimator = ObjectAnimator.ofFloat(parentRl, "scaleY", *floatArrayOf(parentRl.scaleY, 1f))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 500L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                parentRl.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
        showAnimation = animatorSet
    }

    /**
     * 结束缩放消失动画
     *
     */
    fun stopShowAnimotion() {
        LogUtil.e("AgreementGuideLayout stopShowAnimotion")
        showAnimation?.cancel()
        breathAnimator?.cancel()
        // Shrinks from the current scale to 0 over 500 ms. It is stored in showAnimation so a
        // later show or breath call can cancel it.
        val scaleXAnimator = ObjectAnimator.ofFloat(parentRl, "scaleX", *floatArrayOf(parentRl.scaleX, 0f))
        val scaleYAnimator = ObjectAnimator.ofFloat(parentRl, "scaleY", *floatArrayOf(parentRl.scaleY, 0f))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 500L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Also runs when the set is cancelled, because Animator.cancel() ends the
                // animation too.
                parentRl.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
        showAnimation = animatorSet
    }

    /**
     * 开始呼吸动画
     */
    fun startBreathAnimation() {
        // Shows a short toast every time the pulse starts.
        ToastUtil.showToastShort("请先同意隐私政策")
        showAnimation?.cancel()
        breathAnimator?.cancel()

        // Each animator goes 1 → 1.08 → 1 and repeats once. With the set's 1300 ms duration
        // applied to each child, the bubble pulses twice, for about 2600 ms in all.
        val scaleXAnimator = ObjectAnimator.ofFloat(parentRl, "scaleX", *floatArrayOf(1f, 1.08f, 1f))
        scaleXAnimator.repeatCount = 1
        val scaleYAnimator = ObjectAnimator.ofFloat(parentRl, "scaleY", *floatArrayOf(1f, 1.08f, 1f))
        scaleYAnimator.repeatCount = 1
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 1300L
        animatorSet.interpolator = BraetheInterpolator()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The pulse always starts at scale 1 and sets VISIBLE, so it can show the bubble
                // even when it was hidden at scale 0.
                parentRl.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        breathAnimator = animatorSet
        animatorSet.start()
    }

    /**
     * 结束呼吸效果
     *
     */
    fun stopBreathAnimation() {
        LogUtil.e("AgreementGuideLayout stopBreathAnimation")
        // Leaves parentRl at whatever scale it had when cancelled, without easing it back to 1.
        breathAnimator?.cancel()
    }

    override fun onDetachedFromWindow() {
        LogUtil.e("AgreementGuideLayout onDetachedFromWindow")
        // Stops any running set and drops both references, so no animator keeps acting on parentRl
        // after the view leaves the window.
        showAnimation?.cancel()
        breathAnimator?.cancel()
        showAnimation = null
        breathAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * Source retention makes this a lint-only check on the Int passed to setType; at runtime
     * setType accepts any Int.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(BgType.BLUE_TOP, BgType.BLUE_BOTTOM, BgType.WHITE_TOP, BgType.WHITE_BOTTOM, BgType.RED_TOP, BgType.RED_BOTTOM, BgType.DEEP_BLUE_TOP, BgType.DEEP_BLUE_BOTTOM)
    annotation class BgType() {
        companion object {
            //背景的类型
            const val BLUE_TOP = 1
            const val BLUE_BOTTOM = 2
            const val WHITE_TOP = 3
            const val WHITE_BOTTOM = 4
            const val RED_TOP = 5
            const val RED_BOTTOM = 6
            const val DEEP_BLUE_TOP = 7
            const val DEEP_BLUE_BOTTOM = 8
        }

    }
}
