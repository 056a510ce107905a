package com.ralbetec.jalnoren.ds.base.base

/**
 * A row of the panel that shows a dialog's content when clicked.
 */
abstract class BaseDsDialog(var name: String)
