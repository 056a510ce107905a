/*
 * Plays short raw-resource sound cues for the reward-video flow and shows the reward-failure
 * toast. All cues share one MediaPlayer that is created on first use and kept in this object. Each
 * cue resets that player, sets the raw resource as its data source by file descriptor and prepares
 * it asynchronously. The prepared listener attached when the player was created then starts
 * playback.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.media.AudioManager
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil

/**
 * 播放音效工具（奖励视频专用）
 */
object PlaySoundManager {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * 是否支持语言
     */
    private fun isSupportLang(): Boolean {
        val language = UIUtil.getLanguage()
        // Cues are skipped only when the language code is "ms". Any other value, null included,
        // counts as supported.
        return "ms" != language
    }

    /**
     * 播放音效
     */
    private fun playSound(soundId: Int) {
        if (!isSupportLang()) return
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer().apply {
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setOnPreparedListener { mediaPlayer ->
                        mediaPlayer.start()
                    }
                }
            }
            // A cue that is still playing is not interrupted, so the new request is dropped.
            if (mediaPlayer?.isPlaying == true) return
            // Resetting returns the player to idle, so that setDataSource is allowed again after
            // an earlier cue.
            mediaPlayer?.reset()
            // 通过音效id打开原始资源的文件描述符
            val afd = App.get().resources.openRawResourceFd(soundId)
            if (afd != null) {
                try {
                    mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                } finally {
                    // Closing in finally releases the descriptor even when setDataSource throws.
                    afd.close()
                }
                mediaPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            // Any failure is only printed, so a broken cue never reaches the caller.
            e.printStackTrace()
        }
    }

    /**
     * 播放无网络音效
     */
    fun playNoNetSound() {
        playSound(R.raw.nonet)
    }

    /**
     * 播放无Wifi音效
     */
    fun playNoWifiSound() {
        playSound(R.raw.not_wifi)
    }

    fun stopSound() {
        // This only pauses a playing cue. The player is kept and is reset by the next playSound.
        mediaPlayer?.takeIf { it.isPlaying }?.apply {
            pause()
        }
    }

    fun showADAwardFailedToast() {
        ToastUtil.showToastShort(App.get().getString(R.string.reward_failure))
    }
}
