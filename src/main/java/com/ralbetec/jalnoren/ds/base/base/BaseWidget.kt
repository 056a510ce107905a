package com.ralbetec.jalnoren.ds.base.base

/**
 * A widget of the debug panel (button, switch, pair, json, menu, download...). DebugType picks the
 * row that shows it by its class.
 */
abstract class BaseWidget
