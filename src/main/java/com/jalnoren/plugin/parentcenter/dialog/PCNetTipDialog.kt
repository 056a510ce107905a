/*
 * Builds a network tip dialog that sizes and spaces its views in code through LayoutUtil, then
 * wires two buttons to the optional NetTipInterface. Cancel calls cancel() and confirm calls
 * onConfirm(), and each then dismisses the dialog. With a null interface, both buttons only
 * dismiss.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.NetTipInterface
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.utils.LayoutUtil

class PCNetTipDialog(
        context: Context?,
        private val net: NetTipInterface?
) : BaseNewDialog<BaseView, BasePresenter<BaseView>?>(context!!), BaseView {
    override fun getLayoutId(): Int {
        return R.layout.dialog_net_tip
    }

    override fun initViews() {
        LayoutUtil.initRelWH(findViewById<View>(R.id.lay_net_tip) as RelativeLayout, 845f, 0f)
        LayoutUtil.initPadding(
            findViewById<View>(R.id.lay_net_tip) as RelativeLayout,
            60f,
            60f,
            60f,
            60f
        )
        // The tip text is given two size values, 46 and 34, while each button below is given a
        // single value of 50.
        LayoutUtil.initTs(findViewById<View>(R.id.tv_tipInfo) as TextView, 46, 34)
        LayoutUtil.initRelMargins(
            findViewById<View>(R.id.lin_btn) as LinearLayout,
            0f,
            60f,
            0f,
            0f
        )
        LayoutUtil.initLinWH(findViewById<View>(R.id.tv_cancel) as TextView, 310f, 106f)
        // Both buttons get the same 310 by 106 size, but only the confirm button goes through
        // initLinView with the extra values 50, 0, 0, 0, so a change to one button's size must be
        // mirrored in both calls.
        LayoutUtil.initLinView(findViewById<View>(R.id.tv_confirm) as TextView, 310f, 106f, 50f, 0f, 0f, 0f)
        LayoutUtil.initTs(findViewById<View>(R.id.tv_cancel) as TextView, 50)
        LayoutUtil.initTs(findViewById<View>(R.id.tv_confirm) as TextView, 50)
        (findViewById<View>(R.id.tv_cancel) as TextView?)?.setOnClickListener {
            net?.cancel()
            dismiss()
        }
        (findViewById<View>(R.id.tv_confirm) as TextView?)?.setOnClickListener {
            net?.onConfirm()
            dismiss()
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
