/*
 * Title bar for the login screens, holding two labels inflated into this RelativeLayout. After
 * construction a caller picks one mode: initSmsLogin and initLoginLogin put the labels on opposite
 * sides, show tvUnCheck and pass its clicks to the caller to switch between phone and password
 * login. init(title) only centers tvCheck as a plain title. Each mode edits the labels' existing
 * layout params, so inflation must already have run.
 */
package com.ralbetec.jalnoren.account.babybusui.login.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.account.babybusui.R
import com.superdo.magina.autolayout.AutoLayout
import kotlinx.android.synthetic.main.account_layout_title_home.view.*

class HomeTtitleLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Adds the inflated children to this view; the synthetic tvCheck and tvUnCheck lookups in
        // the other methods depend on this.
        View.inflate(context, R.layout.account_layout_title_home, this)

    }

    fun initSmsLogin(onClickListener:View.OnClickListener) {

        var params =
            tvCheck.layoutParams as LayoutParams
        params.addRule(ALIGN_PARENT_RIGHT)
        // Margins are in design units, scaled by AutoLayout.getUnitSize() and truncated by toInt;
        // with a unit size of 0.5, 479 gives 239 px.
        params.setMarginEnd((479 * AutoLayout.getUnitSize()).toInt())
        tvCheck.layoutParams = params

        params =
            tvUnCheck.layoutParams as LayoutParams
        params.addRule(ALIGN_PARENT_LEFT)
        params.setMarginStart((552 * AutoLayout.getUnitSize()).toInt())
        tvUnCheck.layoutParams = params

        tvUnCheck.visibility = View.VISIBLE
        tvUnCheck.setOnClickListener(onClickListener)
        tvCheck.text = "手机号登录"
        tvUnCheck.text = "密码登录"
    }

    // This mirrors initSmsLogin: tvCheck moves to the left with the password-login label, and
    // tvUnCheck moves to the right.
    fun initLoginLogin(onClickListener:View.OnClickListener) {

        var params =
            tvCheck.layoutParams as LayoutParams
        params.addRule(ALIGN_PARENT_LEFT)
        params.setMarginStart((552 * AutoLayout.getUnitSize()).toInt())
        tvCheck.layoutParams = params

        params =
            tvUnCheck.layoutParams as LayoutParams
        params.addRule(ALIGN_PARENT_RIGHT)
        params.setMarginEnd((479 * AutoLayout.getUnitSize()).toInt())
        tvUnCheck.layoutParams = params

        tvUnCheck.visibility = View.VISIBLE
        tvUnCheck.setOnClickListener(onClickListener)
        tvUnCheck.text = "手机号登录"
        tvCheck.text = "密码登录"
    }

    fun init(title:String) {
        var params = tvCheck.layoutParams as LayoutParams
        params.addRule(CENTER_HORIZONTAL)
        tvCheck.layoutParams = params
        tvCheck.text = title
    }
}
