package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import com.jalnoren.plugin.account.dialog.ForSuccessfulDialog

/**
 * 找回密码成功：the account plugin's message dialog with an OK button, telling that the password
 * was found again.
 */
class RetrievePasswordSuccessDialog(context: Context) : ForSuccessfulDialog(context, "找回密码成功")
