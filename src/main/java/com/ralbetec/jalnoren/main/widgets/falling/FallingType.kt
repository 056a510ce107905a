package com.ralbetec.jalnoren.main.widgets.falling

/**
 * Selects which curve ranges FallingItem.initPath uses for an item.
 */
enum class FallingType {
    BACKGROUND,
    FOREGROUND,
}
