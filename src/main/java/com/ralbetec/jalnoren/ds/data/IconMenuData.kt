/*
 * Icon menu entry holding a resource id, a name, optional touch and shown-view callbacks, and an
 * abstract onClick.
 */
package com.ralbetec.jalnoren.ds.data

import android.view.View

abstract class IconMenuData(var resId:Int, var name:String) {
    var onTouchListener: View.OnTouchListener?=null
    var onViewShow:((View)->Unit)?=null

    abstract fun onClick()
}
