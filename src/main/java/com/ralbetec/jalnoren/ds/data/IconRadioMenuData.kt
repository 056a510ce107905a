package com.ralbetec.jalnoren.ds.data

/**
 * A menu item that toggles: each click flips isCheck and hands the new state to onClick(Boolean).
 */
abstract class IconRadioMenuData(resId: Int, name: String, var isCheck: Boolean) : IconMenuData(resId, name) {

    override fun onClick() {
        isCheck = !isCheck
        onClick(isCheck)
    }

    abstract fun onClick(isCheck: Boolean)
}
