/*
 * The callbacks take no arguments and identify neither the sound nor the error.
 */
package com.jalnoren.interfaces;

/**
 * 音效播放状态回调
 */
public interface IPlaySoundStateChangeListener {
    void playStart();

    void playComplete();

    void playError();

    void playInterrupt();
}
