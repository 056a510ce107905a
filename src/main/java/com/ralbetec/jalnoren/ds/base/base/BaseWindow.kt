package com.ralbetec.jalnoren.ds.base.base

/**
 * A floating window registered through IDebugSystem.addWindow; name keys its saved window config.
 */
abstract class BaseWindow(val name: String)
