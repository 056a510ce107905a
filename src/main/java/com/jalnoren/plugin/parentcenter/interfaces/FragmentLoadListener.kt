/*
 * Callback that receives a ready Fragment, or a load request given two menu ints and a
 * LoadFramgentBean.
 */
package com.jalnoren.plugin.parentcenter.interfaces

import androidx.fragment.app.Fragment
import com.jalnoren.plugin.parentcenter.bean.LoadFramgentBean

interface FragmentLoadListener {
    fun onFragmentReady(fragment: Fragment)

    fun onLoadFragment(
        homeMenu: Int,
        tabMenu: Int,
        loadFragment: LoadFramgentBean
    )
}
