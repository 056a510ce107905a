/*
 * Wraps the system AudioManager as a singleton that requests and abandons music-stream audio focus
 * for the app. It also relays focus changes to registered listeners as pause and resume events.
 * hasFocused caches whether focus is currently held, so repeat requests return at once, and the
 * focus callbacks keep it up to date. Every public method does nothing when the system service
 * could not be obtained.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.content.Context;
import android.media.AudioManager;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 1. 播放音乐前请务必申请焦点
 * 2. 使用完成请释放焦点
 */
public class BBAudioManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * This is null if the system service lookup threw while the singleton was being built. In that
     * case enable() makes every public method a no-op.
     */
    AudioManager mAudioManager;
    /**
     * The copy-on-write list lets pause() and resume() iterate while listeners are added or
     * removed from inside a callback.
     */
    CopyOnWriteArrayList<OnAudioFocusChangeListener> audioFocusChangeListeners = new CopyOnWriteArrayList<>();
    private static BBAudioManager INSTANCE = new BBAudioManager();

    /**
     * This is set by a granted request, cleared by abandonFocus() and by focus loss, and set again
     * when focus is regained.
     */
    boolean hasFocused = false;

    private BBAudioManager() {
        try {
            mAudioManager = ((AudioManager) BBHelper.getAppContext().getSystemService(Context.AUDIO_SERVICE));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static BBAudioManager getInstance() {
        return INSTANCE;
    }

    private boolean enable() {
        return mAudioManager != null;
    }

    // >>获取焦点
    public boolean requestAudioFocus() {
        if (!enable()) {
            return false;
        }
        //已经持有了焦点
        if (hasFocused) {
            return true;
        }
        try {
            // This registers this object as the focus listener for STREAM_MUSIC with permanent
            // gain. Only AUDIOFOCUS_REQUEST_GRANTED counts as success, so any other result leaves
            // hasFocused false.
            hasFocused = mAudioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            return hasFocused;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // 如果请求焦点，需要用try-catch，防止失败。
            return false;
        }
    }

    // >>释放焦点
    public void abandonFocus() {
        if (!enable()) {
            return;
        }
        try {
            // The same listener instance that was passed to requestAudioFocus must be given here.
            mAudioManager.abandonAudioFocus(this);
            hasFocused = false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // >>添加监听
    public void addListener(OnAudioFocusChangeListener listener) {
        if (!enable()) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (!audioFocusChangeListeners.contains(listener)) {
            audioFocusChangeListeners.add(listener);
        }
    }

    // >>移除监听
    public void removeListener(OnAudioFocusChangeListener listener) {
        if (!enable()) {
            return;
        }
        if (listener == null) {
            return;
        }
        audioFocusChangeListeners.remove(listener);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient and permanent loss both pause the listeners. A loss that allows ducking
        // matches neither branch, so it leaves the state unchanged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {// 暂停事件
            pause();
            hasFocused = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN
            || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            hasFocused = true;
            resume();
        }
    }

    private void pause() {
        // This returns early when no listeners are registered.
        if (audioFocusChangeListeners != null && audioFocusChangeListeners.size() == 0) {
            return;
        }

        try {
            // Each listener has its own try block, so one that throws does not stop the others
            // from being notified.
            for (OnAudioFocusChangeListener listener : audioFocusChangeListeners) {
                if (listener != null) {
                    try {
                        listener.onMusicPause();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void resume() {
        if (audioFocusChangeListeners != null && audioFocusChangeListeners.size() == 0) {
            return;
        }

        try {
            for (OnAudioFocusChangeListener listener : audioFocusChangeListeners) {
                if (listener != null) {
                    try {
                        listener.onMusicResume();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers implement this to stop and restart their own playback when the app loses or regains
     * focus.
     */
    public interface OnAudioFocusChangeListener {
        /**
         * 音乐暂停
         */
        void onMusicPause();

        /**
         * 音乐恢复
         */
        void onMusicResume();
    }

}
