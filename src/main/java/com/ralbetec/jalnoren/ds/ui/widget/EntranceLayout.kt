/*
 * Builds a full-size RelativeLayout with three children stacked in this order: relContainer
 * filling the whole area, the square entrance text at the right edge, and tvBottom at the bottom
 * centre. The visibility of the entrance is read from SpUtil once, at construction. The bottom
 * text starts as DebugEntranceManager.message, and later changes go through setBottomCenterText.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.manager.DebugEntranceManager
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity
import com.ralbetec.jalnoren.ds.utils.SpUtil

/**
 * The debug overlay added over every activity: a container for floating windows, the entrance
 * button that opens DsHomeActivity (shown while SpUtil.isDebugVisibility) and a line of text at the
 * bottom centre. Touches outside its children reach the activity below.
 */
class EntranceLayout(context: Context) : RelativeLayout(context) {

    /**
     * Public so other views can be placed in it; it is added first, so the entrance and the bottom
     * text draw above whatever it holds.
     */
    val relContainer: RelativeLayout = RelativeLayout(context)
    val tvEntrance: TextView = TextView(context)
    private val tvBottom: TextView = TextView(context)

    init {
        addView(relContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        tvEntrance.text = "调试"
        tvEntrance.gravity = Gravity.CENTER
        tvEntrance.setTextColor(Color.WHITE)
        tvEntrance.setBackgroundColor(resources.getColor(R.color.ds_color_menu_bg))
        // A 48 dp square converted to pixels, e.g. 144 px at density 3.0.
        val size = (48 * resources.displayMetrics.density).toInt()
        val entranceParams = LayoutParams(size, size)
        entranceParams.addRule(ALIGN_PARENT_RIGHT)
        entranceParams.addRule(CENTER_VERTICAL)
        tvEntrance.setOnClickListener {
            context.startActivity(Intent(context, DsHomeActivity::class.java))
        }
        // Read only once here; GONE also removes the button from layout.
        tvEntrance.visibility = if (SpUtil.isDebugVisibility()) View.VISIBLE else View.GONE
        addView(tvEntrance, entranceParams)

        tvBottom.setTextColor(resources.getColor(R.color.ds_color_http_load_error))
        val bottomParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        bottomParams.addRule(ALIGN_PARENT_BOTTOM)
        bottomParams.addRule(CENTER_HORIZONTAL)
        addView(tvBottom, bottomParams)
        setBottomCenterText(DebugEntranceManager.message)
    }

    fun setBottomCenterText(text: String?) {
        tvBottom.text = text
        // Null or empty text hides the view, so no empty strip is left at the bottom.
        tvBottom.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
