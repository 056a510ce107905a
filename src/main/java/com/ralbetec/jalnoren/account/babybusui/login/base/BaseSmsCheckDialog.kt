package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context

/**
 * 样式短信验证弹窗的基类（帐号在别的设备登录过时，登录前再验一次短信）
 */
abstract class BaseSmsCheckDialog(context: Context) : BaseLoginDialog(context)
