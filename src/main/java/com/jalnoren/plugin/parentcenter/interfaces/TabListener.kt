/*
 * Single-method callback that receives the selected tab as an int.
 */
package com.jalnoren.plugin.parentcenter.interfaces

interface TabListener {

    fun onTabSelected(tab: Int)

}
