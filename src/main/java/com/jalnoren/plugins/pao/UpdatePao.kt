/*
 * Answers update queries through the module looked up as "GoogleUpdate", returning false when none
 * is found.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IUpdate

object UpdatePao : BasePao() {

    /**
     * 是否需要升级
     * @return true:需要进行升级  false：不升级
     */
    fun isUpdate(): Boolean {
        return getPlugin()?.isUpdate() ?: false
    }

    /**
     * 显示升级弹窗
     * @return true：显示了升级弹框 false:没显示升级弹框
     */
    fun showUpdateView(): Boolean {
        return getPlugin()?.showUpdateView() ?: false
    }

    private fun getPlugin(): IUpdate? {
        // A non-null result that is not an IUpdate makes this cast throw.
        return getPlugin("GoogleUpdate") as IUpdate?
    }

}
