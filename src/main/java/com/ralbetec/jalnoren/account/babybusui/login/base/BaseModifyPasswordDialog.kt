package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener

/**
 * 样式修改密码弹窗的基类：手机号帐号的修改密码弹窗，结果告诉监听器
 */
abstract class BaseModifyPasswordDialog(context: Context, listener: IModifyPasswordListener?) :
    com.ralbetec.jalnoren.account.jalnoren.login.BaseModifyPasswordDialog(context, listener)
