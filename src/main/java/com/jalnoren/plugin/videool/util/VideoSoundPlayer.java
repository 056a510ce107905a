/*
 * Keeps a single process-wide player for short prompt sounds and holds at most one MediaPlayer at
 * a time. Every play path calls stop first. stop releases the current player and fires onInterrupt
 * on any waiting listener, so a newer sound cuts off an older one. Sound starts disabled in the
 * international build, and isSoundEnabled also rejects that build, so enableSound cannot turn
 * prompts on there; playRaw itself does not check the flag.
 */
package com.jalnoren.plugin.videool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalnoren.interfaces.ISoundStateChangeListener;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.IOException;

public class VideoSoundPlayer {
    /**
     * The holder class is initialised on first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final VideoSoundPlayer INSTANCE = new VideoSoundPlayer();
    }
    public static VideoSoundPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }
    // 把 soundEnabled 先设成 !isInternationalApp
    private boolean soundEnabled = !ApkUtil.isInternationalApp();
    private ISoundStateChangeListener listener;
    private int currentResId;
    // 关闭声音并停止播放
    public void disableAndStop() {
        soundEnabled = false;
        stop();
    }
    private VideoSoundPlayer() {
    }
    private MediaPlayer mediaPlayer;
    public void stop() {
        // The listener is cleared after onInterrupt, so it is notified at most once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (listener != null) {
            listener.onInterrupt();
            listener = null;
        }
    }
    public void playErrorSound(Context context) {
        playRawIfEnabled(context, R.raw.video_error);
    }
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
    //开启
    public void enableSound() {
        soundEnabled = true;
    }
    // 只要未开启，或，国际化都直接拦截
    public boolean isSoundEnabled() {
        return soundEnabled && !ApkUtil.isInternationalApp();
    }
    /**
     * 无网播放（网络异常提示）
     */
    public void playNoWifiWarning(Context context) {
        // The toast appears even when sound is disabled; only the audio depends on the flag.
        ToastUtil.toastShort(context.getString(R.string.wifi_error));
        playRawIfEnabled(context, R.raw.video_nowifi);
    }
    /**
     * 若启用则播放网络音频
     */
    public void playUrl(String url) {
        if (!isSoundEnabled()) return;
        if (TextUtils.isEmpty(url)) return;
        stop();
        // Resetting the resource id stops a later playRaw from mistaking this stream for an
        // already-playing raw sound.
        currentResId = 0;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // prepare is synchronous, so the calling thread waits while the remote source buffers.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 若启用则播放音频
     */
    public void playRawIfEnabled(Context context, int resource) {
        if (!isSoundEnabled()) return;
        playRaw(context, resource, null);
    }
    /**
     * 播放音频
     */
    public void playRaw(Context context, int resource, ISoundStateChangeListener listener) {
        try {
            // When the same resource is still playing, nothing restarts and the new listener
            // argument is dropped.
            if (currentResId == resource && isPlaying()) {
                return;
            }
            stop();
            this.listener = listener;
            this.currentResId = resource;
            // MediaPlayer.create returns null when it fails, so start then throws; the catch
            // reports it through onError.
            mediaPlayer = MediaPlayer.create(context, resource);
            mediaPlayer.start();
            if (null == listener) {
                return;
            }
            listener.onStart();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The field is cleared before onComplete, so a later stop does not also send
                    // onInterrupt.
                    VideoSoundPlayer.this.listener = null;
                    listener.onComplete();
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
            if (null != listener) {
                listener.onError();
            }
        }
    }
}
