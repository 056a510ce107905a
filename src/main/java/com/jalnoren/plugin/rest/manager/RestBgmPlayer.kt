/*
 * Plays a looping background track for the rest page through one shared MediaPlayer built from a
 * bundled asset. initBgm must run first to create and prepare the player. pauseBgm and resumeBgm
 * then toggle it, and resumeBgm starts playback only while the user's background-music setting is
 * on.
 */
package com.jalnoren.plugin.rest.manager

import android.media.MediaPlayer
import com.jalnoren.managers.UserManager
import com.ralbetec.jalnoren.base.BBHelper

/**
 * Description:防沉迷页背景音乐播放器
 * - MediaPlayer（assets）+ 静音开关
 */
object RestBgmPlayer {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * 初始化防沉迷页背景音乐
     */
    fun initBgm() {
        try {
            // Any failure from here on is caught below, and mediaPlayer is assigned only after
            // prepare succeeds, so a failed init leaves the other methods acting on the previous
            // value.
            val descriptor = BBHelper.getAppContext().assets.openFd("sound/bgmcityrest.mp3")
            mediaPlayer = MediaPlayer().apply {
                setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
                isLooping = true
                prepare()
            }
            descriptor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放资源
     */
    fun releaseBgm() {
        pauseBgm()
        // The player is paused, released and the reference dropped; resumeBgm does nothing until
        // initBgm runs again.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 暂停背景音乐
     */
    fun pauseBgm() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    /**
     * 恢复播放背景音乐（受设置静音影响）
     */
    fun resumeBgm() {
        // Playback resumes only when a player exists and the background-music setting is on.
        // Calling it while already playing changes nothing.
        if (mediaPlayer != null && UserManager.isBgmOn()) {
            if (!mediaPlayer!!.isPlaying) {
                mediaPlayer!!.start()
            }
        }
    }

}
