/*
 * init builds a full-screen PopupWindow at 0,0 and shifts an inner container to the anchor
 * parent's screen position, so the guide is laid out in the parent's coordinates. show, hide and
 * breath only forward to that guide, so before init, after an init that stops early, or after
 * destroy they do nothing.
 */
package com.ralbetec.jalnoren.account.core.weiget

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * 隐私协议引导气泡：在勾选框上方的一层窗口里放一个 AgreementGuideLayout 指向勾选框。
 * 未同意时 show，同意后 hide，未同意就提交时 breath；窗口不接收触摸，弹窗照常可点。
 */
class PrivateGuidePopLogic(
    private val activity: Activity?,
    private val anchor: View,
    @AgreementGuideLayout.BgType private val type: Int
) {

    private var popup: PopupWindow? = null
    private var guide: AgreementGuideLayout? = null

    /**
     * 弹窗显示后调用：气泡按勾选框在其父布局中的位置摆放，所以这层窗口铺满屏幕，气泡的容器移到父布局在屏幕上的位置
     */
    fun init() {
        // Dismisses any earlier window first, so calling init again replaces it.
        destroy()
        val parent = anchor.parent as? View ?: return
        // An unattached anchor has no valid screen position, so init stops and nothing is shown.
        if (!anchor.isAttachedToWindow) {
            return
        }
        val context = activity ?: anchor.context
        val guideLayout = AgreementGuideLayout(context)
        guideLayout.setType(type)
        val location = IntArray(2)
        // Example: a parent at screen (40, 600) moves the box right 40 px and down 600 px inside
        // the window.
        parent.getLocationOnScreen(location)
        val box = FrameLayout(context)
        // With clipping off here and on the outer layout, the guide can draw beyond its
        // wrap-content bounds.
        box.clipChildren = false
        box.translationX = location[0].toFloat()
        box.translationY = location[1].toFloat()
        box.addView(guideLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val screen = FrameLayout(context)
        screen.clipChildren = false
        screen.addView(box, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The window fills the screen from origin 0,0, which the translation above relies on.
        val window = PopupWindow(screen, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
        window.isTouchable = false
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        popup = window
        guide = guideLayout
    }

    fun show() {
        guide?.startShowAnimotion(anchor)
    }

    fun hide() {
        guide?.stopShowAnimotion()
    }

    fun breath() {
        guide?.startBreathAnimation()
    }

    fun destroy() {
        popup?.dismiss()
        popup = null
        guide = null
    }
}
