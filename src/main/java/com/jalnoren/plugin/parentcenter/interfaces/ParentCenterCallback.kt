/*
 * Two-method callback for reporting either a cancel or a confirm outcome.
 */
package com.jalnoren.plugin.parentcenter.interfaces

interface ParentCenterCallback {

    fun onCancel()

    fun onConfirm()
}
