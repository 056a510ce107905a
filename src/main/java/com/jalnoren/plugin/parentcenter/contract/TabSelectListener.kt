package com.jalnoren.plugin.parentcenter.contract

/** A page with sub-tabs that can be told which one to show. */
interface TabSelectListener {
    fun selectTab(index: Int)
}
