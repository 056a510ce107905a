package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * 样式验证码登录弹窗的基类
 */
abstract class BaseLoginSmsDialog(context: Context) : BaseLoginDialog(context)
