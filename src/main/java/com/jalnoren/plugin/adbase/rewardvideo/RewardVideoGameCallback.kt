/*
 * Sends reward-video outcomes to the game as named notifications through GameCallbackManager.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.managers.GameCallbackManager

/**
 * 给游戏回调的类。奖励视频专用
 */
object RewardVideoGameCallback {
    /**
     * 回调参数 KEY
     */
    const val CALLBACK_KEY = "TYPE"

    /**
     * 回调通知名称
     */
    const val CALLBACK_NAME = "REWARD_INCENTIVE_VIDEO_BACK"

    /**
     * 关闭广告回调
     */
    const val CALLBACK_CLOSE_NAME = "REWARD_CALLBACK_CLOSE_NAME"

    /**
     * 开始播放广告视频 直接回调游戏
     */
    const val START_PLAY_VIDEO_NAME = "REWARD_START_PLAY_VIDEO"

    /**
     * 给游戏发送是否获取奖励
     *
     * @param isAward true 是发送成功获取奖励
     */
    fun sendAward(isAward: Boolean) {
        // The award flag travels as "1" or "0" under key TYPE in the REWARD_INCENTIVE_VIDEO_BACK
        // notification.
        GameCallbackManager.gameCallback(CALLBACK_NAME, CALLBACK_KEY, if (isAward) "1" else "0")
    }

    fun sendClose() {
        // The close notice is sent by name only, with no key or value.
        GameCallbackManager.gameCallback(CALLBACK_CLOSE_NAME)
    }
}
