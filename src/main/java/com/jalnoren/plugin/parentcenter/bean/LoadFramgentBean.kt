package com.jalnoren.plugin.parentcenter.bean

/**
 * Asks the parent center to load a page over its tabs (RxBus "LOAD_FRAGMENT_FRAGMENT"), e.g.
 * "FEEDBACK_FRAGMENT".
 */
data class LoadFramgentBean(val fragmentTag: String)
