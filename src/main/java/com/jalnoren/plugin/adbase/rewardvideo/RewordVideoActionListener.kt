package com.jalnoren.plugin.adbase.rewardvideo

/**
 * 激励视频关闭回调
 */
interface RewordVideoActionListener {
    /**
     * @param isAward 是否获得奖励
     */
    fun onADDismiss(isAward: Boolean)
}
