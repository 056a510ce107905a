package com.ralbetec.jalnoren.ds.base.dialog

import com.ralbetec.jalnoren.ds.base.base.BaseDsDialog

/**
 * A row whose click shows its messages.
 */
open class DialogMessage(name: String, var messages: Any?) : BaseDsDialog(name)
