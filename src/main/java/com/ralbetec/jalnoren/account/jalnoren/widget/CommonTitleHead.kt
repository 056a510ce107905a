package com.ralbetec.jalnoren.account.jalnoren.widget

import android.content.Context
import android.util.AttributeSet
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 会员弹窗顶部切换登录方式的标签，文字取自布局
 */
class CommonTitleHead(context: Context, attrs: AttributeSet?) : AutoTextView(context, attrs)
