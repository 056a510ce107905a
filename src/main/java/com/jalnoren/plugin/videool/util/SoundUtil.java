/*
 * Plays short prompt sounds from raw resources or files through a single shared MediaPlayer, held
 * in a lazily created singleton. Each new sound first calls stop, which releases the previous
 * player and tells any listener it was interrupted. Sound is off from the start in the
 * international build, and isEnabled rechecks the build, so enable cannot turn it on there.
 */
package com.jalnoren.plugin.videool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalnoren.interfaces.IPlaySoundStateChangeListener;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.IOException;

/**
 * 播放声音
 */
public class SoundUtil {

    /**
     * This flag is set through enable and disable; isEnabled combines it with the build check.
     */
    private boolean soundEnabled = !ApkUtil.isInternationalApp();
    /**
     * Remembers the last raw resource so playRaw can ignore a repeat request while it is still
     * playing. It is reset to 0 for file playback.
     */
    private int rawResId;
    private IPlaySoundStateChangeListener stateListener;
    private MediaPlayer mediaPlayer;

    private static class Holder{
        private static final SoundUtil instance=new SoundUtil();
    }

    public static SoundUtil getInstance(){
        return Holder.instance;
    }

    private SoundUtil() {
    }

    public boolean isEnabled() {
        return soundEnabled&&!ApkUtil.isInternationalApp();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (stateListener != null) {
            // A listener still attached at this point has not completed, so it receives
            // playInterrupt exactly once before being dropped.
            stateListener.playInterrupt();
            stateListener = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playErrorSound(Context context) {
        playRawSound(context, R.raw.video_error);
    }

    /**
     * 无网络文字显示提示
     */
    public void playNoWifi(Context context) {
        // The toast shows even when sound is disabled; only the audio is gated by isEnabled.
        ToastUtil.toastShort(context.getString(R.string.wifi_error));
        playRawSound(context, R.raw.video_nowifi);
    }
    public void enable() {
        SoundUtil.getInstance().soundEnabled = true;
    }

    public void disable() {
        SoundUtil.getInstance().soundEnabled = false;
        stop();
    }

    public void playFile(String filePath) {
        if (!isEnabled()) return;
        if (TextUtils.isEmpty(filePath)) return;
        stop();
        rawResId = 0;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playRawSound(Context context, int rawResId) {
        if (!isEnabled()) return;
        playRaw(context, rawResId, null);
    }

    /**
     * This method does not check isEnabled itself; playRawSound is the gated entry point.
     * MediaPlayer.create returns null on failure, and the resulting exception is caught and
     * reported as playError.
     */
    public void playRaw(Context content, int resId, final IPlaySoundStateChangeListener listener) {
        try {
            if (this.rawResId == resId && isPlaying()) return;
            stop();
            stateListener = listener;
            this.rawResId = resId;
            mediaPlayer = MediaPlayer.create(content, resId);
            mediaPlayer.start();
            if (listener != null) {
                listener.playStart();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The listener is cleared only if this player is still the current one, so
                        // a later stop does not send a stale interrupt after completion.
                        if (mp == mediaPlayer) stateListener = null;
                        listener.playComplete();
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(e);
            if (listener != null) {
                listener.playError();
            }
        }

    }
}
