/*
 * A rounded horizontal row that builds its own ClearEditText and action label in code, taking only
 * the hint from the layout attributes. The label stays hidden until one of the two setters gives
 * it a text and a click action. In verify-code mode, a SendVerificationCodeTimer rewrites the
 * label during the countdown. Callers read the typed value back through inputContent.
 */
package com.ralbetec.jalnoren.account.jalnoren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.utils.SendVerificationCodeTimer
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 会员弹窗的一行输入：输入框（提示取自 android:hint），右侧可带“获取验证码”（自带 60 秒倒计时）或“忘记密码”
 */
class CommonInputItem(context: Context, attrs: AttributeSet?) : AutoLinearLayout(context, attrs) {

    val editText: EditText = ClearEditText(context)

    private val actionTv = AutoTextView(context)

    /**
     * Apart from the two setters, only this timer callback changes the label's text and whether it
     * can be tapped.
     */
    private val codeTimer = SendVerificationCodeTimer(object : SendVerificationCodeTimer.Callback {
        override fun changeCodeText(isEnabled: Boolean, text: String) {
            actionTv.isEnabled = isEnabled
            actionTv.text = text
        }
    })

    /**
     * 去掉首尾空白后的输入内容
     */
    val inputContent: String
        get() = editText.text.toString().trim()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Only android:hint is requested, so it sits at index 0 of the typed array; recycle frees
        // the array once the text has been read.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        editText.hint = a.getText(0)
        a.recycle()
        editText.background = null
        editText.setSingleLine()
        editText.setTextColor(ContextCompat.getColor(context, R.color.account_text))
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.account_text_hint))
        // Width 0 with weight 1 lets the edit box fill all the space the label leaves free.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        actionTv.setTextColor(ContextCompat.getColor(context, R.color.account_button))
        actionTv.setPadding(16, 8, 16, 8)
        actionTv.visibility = View.GONE
        addView(actionTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ShapeBuilder.create().solid(R.color.account_common_input_item_bg).radius(30f).build(this)
    }

    /**
     * 显示“获取验证码”：点击时 canSend 为 true 才发送并开始倒计时
     */
    fun setVerifyCodeClickAction(canSend: () -> Boolean, send: () -> Unit) {
        actionTv.text = "获取验证码"
        actionTv.visibility = View.VISIBLE
        actionTv.setOnClickListener {
            // send runs, and the countdown starts, only when canSend returns true; a refused check
            // neither sends nor disables the label.
            if (canSend()) {
                send()
                codeTimer.start()
            }
        }
    }

    /**
     * 显示“忘记密码”
     */
    fun setForgetSecretClickAction(action: () -> Unit) {
        actionTv.text = "忘记密码"
        actionTv.visibility = View.VISIBLE
        actionTv.setOnClickListener { action() }
    }

    override fun onDetachedFromWindow() {
        // Removing every pending timer message on detach stops the countdown from updating a view
        // that has left the window.
        codeTimer.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
