package com.jalnoren.plugin.parentcenter.interfaces

/**
 * Describe: 首页自定义卡片接口
 */
interface HomeFragmentInterface {
    /**
     * 选中当前item时回调
     */
    fun onItemSelected(position: Int)
}
