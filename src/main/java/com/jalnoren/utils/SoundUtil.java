/*
 * Plays raw resource sounds on two paths: play keeps one current player whose replacement or
 * release notifies its listener, and playEffect keeps one cached player per key that is rewound
 * and replayed. Both paths share the object's lock, and completion callbacks retake it themselves.
 */
package com.jalnoren.utils;

import android.media.MediaPlayer;

import com.jalnoren.app.App;
import com.jalnoren.interfaces.IPlaySoundStateChangeListener;
import com.jalnoren.interfaces.ISoundStateChangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放 raw 资源声音：play 为同一时间只有一条的语音（新的打断旧的），playEffect 为按 key 缓存的音效
 */
public class SoundUtil {
    private static final SoundUtil INSTANCE = new SoundUtil();

    /**
     * The current voice player, null when nothing is loaded; playerListener and pausedByUser
     * belong to it and are reset with it.
     */
    private MediaPlayer player;
    private ISoundStateChangeListener playerListener;
    private boolean pausedByUser;
    private final Map<Integer, MediaPlayer> effects = new HashMap<>();

    private SoundUtil() {
    }

    public static SoundUtil get() {
        return INSTANCE;
    }

    public void play(int resId) {
        play(resId, null);
    }

    public synchronized void play(int resId, final ISoundStateChangeListener listener) {
        // Releasing first means the previous listener gets onInterrupt before the new sound
        // starts.
        release();
        MediaPlayer mp = MediaPlayer.create(App.get(), resId);
        if (mp == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        player = mp;
        playerListener = listener;
        mp.setOnCompletionListener(done -> {
            synchronized (SoundUtil.this) {
                // A completion from a player that has since been replaced is ignored here, so it
                // cannot release the new one; its listener is still told onComplete.
                if (player == done) {
                    player.release();
                    player = null;
                    playerListener = null;
                }
            }
            if (listener != null) {
                listener.onComplete();
            }
        });
        mp.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    public synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            // Only a pause of a playing sound is remembered, so onResume does not start a sound
            // that had finished or never began.
            pausedByUser = true;
        }
    }

    public synchronized void onResume() {
        if (player != null && pausedByUser) {
            player.start();
        }
        pausedByUser = false;
    }

    /**
     * 停止并释放当前语音；仍在播放时通知被打断
     */
    public synchronized void release() {
        if (player == null) {
            return;
        }
        // Computed before release, as the player cannot be queried afterwards.
        boolean interrupted = player.isPlaying() || pausedByUser;
        ISoundStateChangeListener listener = playerListener;
        player.release();
        player = null;
        playerListener = null;
        pausedByUser = false;
        if (interrupted && listener != null) {
            // onInterrupt fires only for a sound cut short, not for one that already finished.
            listener.onInterrupt();
        }
    }

    public void playEffect(int resId) {
        playEffect(resId, resId, null);
    }

    public void playEffect(int key, int resId) {
        playEffect(key, resId, null);
    }

    public void playEffect(int resId, IPlaySoundStateChangeListener listener) {
        playEffect(resId, resId, listener);
    }

    /**
     * 只在当前页面是首页时播放，否则回调 playInterrupt
     */
    public void playEffectOnlyWorldMainActivity(int resId, IPlaySoundStateChangeListener listener) {
        if (App.isMainActivity(App.get().getCurAct())) {
            playEffect(resId, resId, listener);
        } else if (listener != null) {
            listener.playInterrupt();
        }
    }

    private synchronized void playEffect(int key, int resId, final IPlaySoundStateChangeListener listener) {
        MediaPlayer mp = effects.get(key);
        // A key is loaded once; later calls with the same key replay that first sound even if
        // resId differs.
        if (mp == null) {
            mp = MediaPlayer.create(App.get(), resId);
            if (mp == null) {
                if (listener != null) {
                    listener.playError();
                }
                return;
            }
            effects.put(key, mp);
        } else {
            // Rewinds a cached player, so a sound still playing restarts from the beginning
            // instead of overlapping.
            mp.seekTo(0);
        }
        // The listener is replaced on each call, and a null listener clears the previous one.
        mp.setOnCompletionListener(listener == null ? null : done -> listener.playComplete());
        mp.start();
        if (listener != null) {
            listener.playStart();
        }
    }

    public synchronized void releaseEffect() {
        for (MediaPlayer mp : effects.values()) {
            mp.release();
        }
        effects.clear();
    }
}
