/*
 * Holds the overlay of the currently resumed activity. Messages and views are forwarded to it, and
 * they are dropped while no overlay is set, such as between pause and resume. The last message
 * text is kept even when there is no overlay.
 */
package com.ralbetec.jalnoren.ds.manager

import android.view.View
import android.widget.RelativeLayout

import com.ralbetec.jalnoren.ds.base.base.IDebugEntrance
import com.ralbetec.jalnoren.ds.ui.widget.EntranceLayout

object DebugEntranceManager: IDebugEntrance {

    var layout: EntranceLayout? = null

    var message: String? = null

    fun setEntranceLayout(layout: EntranceLayout?){
        this.layout = layout
    }

    fun removeEntranceLayout(){
        layout = null
    }

    override fun addMessage(text: String) {
        this.message = text
        layout?.setBottomCenterText(text)
    }

    override fun addView(view: View, layoutParams: RelativeLayout.LayoutParams) {
        layout?.relContainer?.addView(view, layoutParams)
    }

    override fun removeView(view: View) {
        layout?.relContainer?.removeView(view)
    }
}
