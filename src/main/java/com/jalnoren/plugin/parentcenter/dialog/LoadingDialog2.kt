package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context

/**
 * The loading dialog shown while a delete or a feedback upload runs: the pc_load_dialog of
 * CustomDialog under the name its callers use.
 */
class LoadingDialog2(context: Context) : CustomDialog(context)
