/*
 * Contract for a video player that renders into an ExoPlayer PlayerView: it binds the view,
 * prepares a path or Uri, and takes the host screen's lifecycle calls.
 */
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * 播放控制：绑定播放界面、准备并播放地址，跟随界面生命周期暂停与恢复
 */
public interface IPlayControl {
    /** 地址无法打开 */
    int ERROR_SOURCE = 1;
    /** 播放中出错 */
    int ERROR_PLAYBACK = 2;

    void initPlayer(PlayerView playerView);

    /**
     * 播放网络地址或本地文件路径
     */
    void playPrepare(String path);

    void playPrepare(Uri uri);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    boolean isPlaying();

    void pause();

    /** 毫秒 */
    long getDuration();

    /** 毫秒 */
    long getCurrentPosition();

    /**
     * Takes milliseconds, the same unit that getDuration and getCurrentPosition report.
     */
    void seekTo(long positionMs);

    void release();
}
