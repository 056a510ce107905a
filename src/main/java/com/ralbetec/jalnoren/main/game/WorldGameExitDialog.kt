/*
 * Runs a full-screen activity that acts as an exit-confirmation dialog. toActivity starts it for a
 * result with request code 16. initView wires the buttons and the backdrop and records the page
 * event. Only the positive button sets RESULT_OK. The negative button and a tap on the backdrop
 * just finish, so the caller gets the activity's default result.
 */
package com.ralbetec.jalnoren.main.game

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.main.R
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.main.WorldUtil

class WorldGameExitDialog : BaseAppActivity() {

    private var positiveButton: TextView? = null

    private var negativeButton: TextView? = null

    private var rootLayout: RelativeLayout? = null

    private val pageEventId = "CD0F9EE99_7CE1_A53E_5DE2_6CF5474398B4"

    private val exitEventId = "XEA0BFF8D_7657_909C_7C13_C1D033DE7F8E"

    companion object {
        fun toActivity(activity: Activity) {
            val intent = Intent(activity, WorldGameExitDialog::class.java)
            activity.startActivityForResult(intent, 16)
        }
    }

    override fun initContentView(): View {
        return View.inflate(this, R.layout.world_dialog_game_exit, null)
    }

    override fun initView() {
        super.initView()
        // Filling the screen lets the root layout cover everything, so a tap outside the buttons
        // reaches onRootClick.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        positiveButton = findViewById(R.id.tvPositive)
        negativeButton = findViewById(R.id.tvNegative)
        positiveButton?.setOnClickListener { onPositiveClick(it) }
        negativeButton?.setOnClickListener { onNegativeClick(it) }
        positiveButton?.addClickScale()
        negativeButton?.addClickScale()
        AiolosAnalysisManager.getInstance().recordEvent(pageEventId)
        rootLayout = findViewById(R.id.root)
        rootLayout?.setOnClickListener { onRootClick(it) }
    }


    /**
     * Shrinks the view to scale on press and restores it on up or cancel, each over duration
     * milliseconds. It returns the view's own onTouchEvent result so the click listener still
     * fires. It replaces any touch listener set before.
     */
    fun View.addClickScale(
        scale: Float = 0.9f,
        duration: Long = 50
    ) {
        this.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                }
            }
            return@setOnTouchListener this.onTouchEvent(event)
        }
    }

    private fun onPositiveClick(v: View) {
        WorldUtil.recordEvent(exitEventId, "确定退出")
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onNegativeClick(v: View) {
        WorldUtil.recordEvent(exitEventId, "取消退出")
        finish()
    }

    /**
     * Dismisses the dialog the way cancel does, but records no event.
     */
    private fun onRootClick(v: View) {
        finish()
    }

    /**
     * The empty override means orientation requests, including any from the base class, have no
     * effect here.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        //  忽略屏幕方向设置
    }
}
