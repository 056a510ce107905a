package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context

/** The help page's QQ feedback button: the QQ group dialog (QQContactDialog) under its caller's name. */
class FeedbackDialog(context: Context) : QQContactDialog(context)
