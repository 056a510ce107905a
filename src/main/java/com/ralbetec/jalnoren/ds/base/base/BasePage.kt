package com.ralbetec.jalnoren.ds.base.base

/**
 * A page another module adds to the debug panel through IDebugSystem.addPage; listed under 调试功能.
 */
abstract class BasePage
