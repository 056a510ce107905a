/*
 * Callbacks telling a listener that a full-screen Fragment was removed, or finished loading with
 * its cell position, position and LoadFramgentBean.
 */
package com.jalnoren.plugin.parentcenter.interfaces

import androidx.fragment.app.Fragment
import com.jalnoren.plugin.parentcenter.bean.LoadFramgentBean

interface RemoveFullScreenFragmentListener {

    /**
     * 移除全屏fragment
     */
    fun onFragmentRemoved(fragment: Fragment)

    /**
     * 全屏fragment加载完成
     */
    fun onFragmentLoaded(cellPosition: Int, position: Int, loadBean: LoadFramgentBean)
}
