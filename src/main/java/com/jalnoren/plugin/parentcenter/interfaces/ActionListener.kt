/*
 * Callback contract pairing an action trigger, onAction, with a cancel hook.
 */
package com.jalnoren.plugin.parentcenter.interfaces

interface ActionListener {

    fun onAction()

    fun cancel()
}
