/*
 * Single callback passing the chosen time range as a String.
 */
package com.jalnoren.plugin.parentcenter.interfaces

/**
 * Describe: 时间范围筛选接口
 */
interface SelectTimeInterface {
    fun onTimeSelected(timeRange: String)
}
