/*
 * A close control that either shows an image and runs clickAction when tapped, or shows a
 * countdown number and runs countdownOverAction when the count ends. The constructor inflates the
 * layout, finds parentFl, iv and tv, then reads the XML attributes. Assigning solid or radiusArray
 * repaints parentFl's rounded background through ShapeBuilder. The countdown is driven by a
 * CountTimeHelp: each tick writes the remaining seconds to tv and tempCountdownTime,
 * resumeCountTime restarts from that value, and countdownFinished blocks resuming after the end.
 * Detaching from the window stops and drops the timer.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.utils.CountTimeHelp
import com.ralbetec.jalnoren.autolayout.extensions.utils.collectRadius
import com.ralbetec.jalnoren.autolayout.extensions.utils.initAutoWidthAndHeight
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class BBUISuperCloseView : AutoFrameLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        this.mContext = context
        this.mAttrs = attrs
        this.mDefStyleAttr = defStyleAttr
        // The child views are looked up before init() so the attribute setters below can reach
        // them.
        val view = inflate(context, R.layout.bbui_super_close_view, this)
        parentFl = view.findViewById(R.id.parentFl)
        iv = view.findViewById(R.id.iv)
        tv = view.findViewById(R.id.tv)
        init()
    }
    constructor(context: Context, attrs: AttributeSet?): this(context ,attrs , 0)
    constructor(context: Context): this(context, null)

    private val mContext: Context
    private val mAttrs: AttributeSet?
    private val mDefStyleAttr: Int

    private var parentFl: AutoLinearLayout? = null
    private var iv: ImageView? = null
    private var tv: AutoTextView? = null

    var solid: Int     = DEFAULT_SOLID
        set(value) {
            if (field == value) {
                return
            }
            field = value
            initView()
        }
    /**
     * Arrays are compared by reference here, so assigning any new array repaints even when its
     * values match.
     */
    var radiusArray: FloatArray = floatArrayOf(0f,0f,0f,0f)
        set(value) {
            if (field == value) {
                return
            }
            field = value
            initView()
        }

    private var coloseImageWidth: Float = DEFAULT_COLOSE_IMAGE_WIDTH
    private var coloseImageheight: Float = DEFAULT_COLOSE_IMAGE_HEIGHT
    private var coloseImageDrawable: Drawable? = null
    var clickAction: (() -> Unit)? = null

    var countdownTime: Long = DEFAULT_COUTN_DOWN_TIME
    private var countdownTextSize: Float = DEFAULT_COUNT_DOWN_TEXTSIZE
    private var countdownTextColor: Int = DEFAULT_COUNT_DOWN_TEXTCOLOR
    var countdownOverAction: (() -> Unit)? = null
    private var countTimeHelp: CountTimeHelp? = null
    /**
     * Holds the last tick's seconds truncated toward zero, so 2.6 becomes 2; resumeCountTime
     * restarts from it.
     */
    var tempCountdownTime: Long = 0L
    private var countdownFinished: Boolean = false

    // Changing the type switches between image and countdown text and stops any running countdown
    @CloseType
    var closeType: Int = CloseType.CLICK
        set(value) {
            field = value
            // A value other than the two constants changes no visibility but still stops the
            // countdown.
            when (value) {
                CloseType.CLICK -> {
                    this.initImageView()
                    tv?.visibility = View.GONE
                    iv?.visibility = View.VISIBLE
                }
                CloseType.COUNTDOWN -> {
                    initTextView()
                    tv?.visibility = View.VISIBLE
                    iv?.visibility = View.GONE
                }
            }
            stopCountTime()
        }

    private fun init() {
        initAttrs()
        initView()
    }

    private fun initAttrs() {
        val ta: TypedArray? = mContext.obtainStyledAttributes(mAttrs, R.styleable.BBUISuperCloseView)

        ta?.let {
            // parentFl is sized from auto_width/auto_height, each defaulting to 20. The corner
            // radii come from the separate BBUI attribute set.
            parentFl?.initAutoWidthAndHeight(mAttrs)
            radiusArray = this.collectRadius(mAttrs)

            solid = it.getColor(R.styleable.BBUISuperCloseView_bbui_solid, DEFAULT_SOLID)

            coloseImageWidth  = it.getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_width, DEFAULT_COLOSE_IMAGE_WIDTH)
            coloseImageheight = it.getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_height, DEFAULT_COLOSE_IMAGE_HEIGHT)
            coloseImageDrawable = it.getDrawable(R.styleable.BBUISuperCloseView_bbui_colose_image_drawable)

            countdownTextSize  = it.getFloat(R.styleable.BBUISuperCloseView_bbui_countdown_text_size, DEFAULT_COUNT_DOWN_TEXTSIZE)
            countdownTextColor = it.getColor(R.styleable.BBUISuperCloseView_bbui_countdown_text_color, DEFAULT_COUNT_DOWN_TEXTCOLOR)
            countdownTime = it.getInt(R.styleable.BBUISuperCloseView_bbui_countdown_time,  DEFAULT_COUTN_DOWN_TIME.toInt()).toLong()
            tempCountdownTime = countdownTime

            // closeType is assigned last because its setter builds the image or the text from the
            // size, drawable, colour and time read above.
            closeType = it.getInt(R.styleable.BBUISuperCloseView_bbui_close_type, CloseType.CLICK)

            ta.recycle()
        }
    }

    private fun initView() {
        ShapeBuilder.create().radius(radiusArray[0], radiusArray[1], radiusArray[2], radiusArray[3])
                .solidArgb(solid)
                .build(parentFl)

        // The listener sits on the whole view and is replaced on each repaint. In COUNTDOWN mode,
        // taps do nothing.
        setOnClickListener {
            when (closeType) {
                CloseType.CLICK -> clickAction?.invoke()
            }
        }
    }

    /**
     * Always restarts from the full countdownTime, unlike resumeCountTime.
     */
    fun startCountTime() {
        initCountTime(countdownTime)
        this.countTimeHelp?.start()
    }
    /**
     * Only stops the timer; tempCountdownTime keeps the last tick so a later resume continues from
     * there.
     */
    fun pauseCountTime() {
        stopCountTime()
    }
    fun resumeCountTime() {
        if (countdownFinished) {
            return
        }
        initCountTime(tempCountdownTime)
        this.countTimeHelp?.start()
    }
    fun stopCountTime() {
        this.countTimeHelp?.stop()
    }

    private fun initCountTime(countTime: Long) {
        // A non-positive start finishes at once: it shows 0, drops the timer, marks the count
        // finished and runs countdownOverAction without any tick.
        if (countTime <= 0) {
            tv?.setText("0")
            this.tempCountdownTime = 0L
            this.countTimeHelp?.stop()
            this.countTimeHelp = null
            this.countdownFinished = true
            this.countdownOverAction?.invoke()
            return
        }
        this.countdownFinished = false
        // The old timer is stopped before it is replaced, so it does not keep ticking into tv
        // alongside the new one.
        this.countTimeHelp?.stop()
        this.countTimeHelp = CountTimeHelp.newCountDownHelp(countTime)
        this.countTimeHelp?.setOnCountListener(object : CountTimeHelp.OnCountListener{
            override fun onCount(time: Long, hour: Long, minute: Long, second: Float) {
                // post queues the text update on the view's message queue instead of changing tv
                // inside the callback.
                post {
                    tv?.setText("${second}")
                    tempCountdownTime = second.toLong()
                }
            }
            // The end is recorded in countdownFinished so resumeCountTime does nothing afterwards.
            // tv and tempCountdownTime keep the last tick's values.
            override fun onFinish() {
                countdownFinished = true
                countdownOverAction?.invoke()
            }
        })
    }
    private fun initTextView() {
        tv?.apply {
            setUnitTextSize(countdownTextSize)
            setTextColor(countdownTextColor)
            // The text starts at the full countdownTime before any tick arrives.
            text = "${countdownTime}"
        }
    }
    private fun initImageView() {
        iv?.let {
            it.layoutParams?.run {
                width  = LayoutUtil.getUnitSize(coloseImageWidth).toInt()
                height = LayoutUtil.getUnitSize(coloseImageheight).toInt()
            }
            // Without a drawable attribute, the image view keeps whatever it already shows.
            coloseImageDrawable?.let {
                iv?.setImageDrawable(it)
            }
        }
    }

    /**
     * The timer is stopped and released, so counting again needs startCountTime or
     * resumeCountTime.
     */
    override fun onDetachedFromWindow() {
        this.countTimeHelp?.stop()
        this.countTimeHelp = null
        super.onDetachedFromWindow()
    }

    /**
     * bbui_close_type is read as a plain int and matched against these values, so the XML must
     * supply 1 or 16.
     */
    @IntDef(CloseType.COUNTDOWN, CloseType.CLICK)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseType {
        companion object {
            const val COUNTDOWN = 1
            const val CLICK = 16
        }
    }

    companion object {
        private const val DEFAULT_SOLID                   = Color.WHITE

        private const val DEFAULT_COLOSE_IMAGE_WIDTH      = 20f
        private const val DEFAULT_COLOSE_IMAGE_HEIGHT     = 20f
        private const val DEFAULT_COUNT_DOWN_TEXTSIZE     = 48f
        private const val DEFAULT_COUNT_DOWN_TEXTCOLOR    = Color.BLACK
        /**
         * Default countdown length, read from XML through getInt and widened back to Long.
         */
        private const val DEFAULT_COUTN_DOWN_TIME         = 5L

    }
}
