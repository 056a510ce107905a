/*
 * Lets code place views with RelativeLayout params on the debug entrance, remove them, and post
 * text messages. Default turns all three calls into no-ops.
 */
package com.ralbetec.jalnoren.ds.base.base

import android.view.View
import android.widget.RelativeLayout

interface IDebugEntrance {

    fun addView(view: View, layoutParams: RelativeLayout.LayoutParams)
    fun addMessage(text: String)
    fun removeView(view: View)

    object Default : IDebugEntrance{
        override fun addView(view: View, layoutParams: RelativeLayout.LayoutParams) {
        }
        override fun addMessage(text: String) {
        }
        override fun removeView(view: View) {
        }
    }
}
