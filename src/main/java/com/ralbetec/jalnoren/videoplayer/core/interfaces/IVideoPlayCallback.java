/*
 * Events a player reports to its listener: a failure with an IPlayControl error code and its
 * VideoException, and changes in loading, playing, play state and connection.
 */
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;

/**
 * 播放器状态回调；playbackState 取 Player.STATE_* 的值
 */
public interface IVideoPlayCallback {

    /**
     * @param errorType 见 IPlayControl.ERROR_*
     */
    void onPlayFailed(int errorType, VideoException exception);

    void onLoadingChanged(boolean isLoading);

    void onIsPlayingChanged(boolean isPlaying);

    void onPlayStateChanged(boolean playWhenReady, int playbackState);

    void onConnectStateChanged();
}
