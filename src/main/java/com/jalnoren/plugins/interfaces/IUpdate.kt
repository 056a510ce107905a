package com.jalnoren.plugins.interfaces

/**
 * 升级接口
 */
interface IUpdate {


    /**
     * 是否需要升级
     * @return true:需要进行升级  false：不升级
     */
    fun isUpdate(): Boolean

    /**
     * 显示升级弹窗
     * @return true：显示了升级弹框 false:没显示升级弹框
     */
    fun showUpdateView(): Boolean

}
