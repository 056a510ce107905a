/*
 * Single-method callback that receives a value passed as one String.
 */
package com.jalnoren.plugin.parentcenter.interfaces

interface ValueListener {

    fun onValue(values: String)

}
