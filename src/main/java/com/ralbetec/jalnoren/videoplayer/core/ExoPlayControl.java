/*
 * Plays a video with the platform MediaPlayer on the SurfaceView inside a PlayerView, and reports
 * states to the callback with Player.STATE_* constants. initPlayer must run before playPrepare,
 * which otherwise reports ERROR_SOURCE. playPrepare opens the source and prepares it
 * asynchronously, and the prepared, completion and error listeners then move the state on.
 * playWhenReady, prepared and playbackState are shared between the lifecycle calls and these
 * listeners. Together they decide whether playback starts when preparation finishes or when
 * onStart runs later.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

/**
 * 播放器：在 PlayerView 的画面上用系统 MediaPlayer 播放，状态以 Player.STATE_* 回调。
 * onStart/onResume 表示“准备好就播”，onPause/onStop 暂停。
 */
public class ExoPlayControl implements IPlayControl {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final IVideoPlayCallback callback;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * Whether playback should start as soon as it can. playPrepare and onStart set it, pause and
     * release clear it, and it is sent with every state change.
     */
    private boolean playWhenReady;
    private boolean prepared;
    private int playbackState = Player.STATE_IDLE;

    public ExoPlayControl(Context context, IVideoPlayCallback callback) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void initPlayer(PlayerView playerView) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            callback.onLoadingChanged(false);
            // Starts only if pause has not been called since playPrepare. Otherwise the state
            // still becomes READY, and a later onStart starts playback.
            if (playWhenReady) {
                mp.start();
                callback.onIsPlayingChanged(true);
            }
            setState(Player.STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            callback.onIsPlayingChanged(false);
            setState(Player.STATE_ENDED);
        });
        // Returning true marks the error as handled, so the completion listener is not called
        // after it.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            callback.onLoadingChanged(false);
            setState(Player.STATE_IDLE);
            callback.onPlayFailed(ERROR_PLAYBACK, new VideoException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        View surface = playerView == null ? null : playerView.getVideoSurfaceView();
        // Only a SurfaceView gets the holder callback. With no PlayerView or another surface type,
        // the player has no display.
        if (surface instanceof SurfaceView) {
            ((SurfaceView) surface).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    if (mediaPlayer != null) {
                        // The surface may appear before or after playPrepare, so both places
                        // attach it to the player.
                        mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceHolder = null;
                    if (mediaPlayer != null) {
                        // Detaches the display so the player does not draw to a destroyed surface.
                        mediaPlayer.setDisplay(null);
                    }
                }
            });
        }
    }

    @Override
    public void playPrepare(String path) {
        if (path == null || path.isEmpty()) {
            callback.onPlayFailed(ERROR_SOURCE, new VideoException("empty video path"));
            return;
        }
        playPrepare(Uri.parse(path));
    }

    @Override
    public void playPrepare(Uri uri) {
        if (mediaPlayer == null) {
            callback.onPlayFailed(ERROR_SOURCE, new VideoException("player not initialised"));
            return;
        }
        prepared = false;
        playWhenReady = true;
        try {
            // reset puts the player back to idle so a new source can be set after an earlier one.
            mediaPlayer.reset();
            String text = uri.toString();
            if (text.startsWith(ASSET_PREFIX)) {
                try (AssetFileDescriptor fd = context.getAssets().openFd(text.substring(ASSET_PREFIX.length()))) {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                // A Uri with no scheme or the file scheme is treated as a plain path. Other
                // schemes, such as content or http, go through the context.
                mediaPlayer.setDataSource(uri.getPath());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            callback.onLoadingChanged(true);
            setState(Player.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(Player.STATE_IDLE);
            callback.onPlayFailed(ERROR_SOURCE, new VideoException("cannot open " + uri, e));
        }
    }

    @Override
    public void onStart() {
        playWhenReady = true;
        // Starts only when the player is already prepared and READY. Before that, setting
        // playWhenReady is enough for the prepared listener to start playback. After STATE_ENDED
        // it does not restart.
        if (mediaPlayer != null && prepared && playbackState == Player.STATE_READY && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            callback.onIsPlayingChanged(true);
        }
    }

    @Override
    public void onResume() {
        onStart();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onStop() {
        pause();
    }

    @Override
    public boolean isPlaying() {
        // Checks prepared first, so isPlaying is never asked of a player without a prepared
        // source.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            callback.onIsPlayingChanged(false);
        }
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            // The cast to int truncates positions above Integer.MAX_VALUE milliseconds, about 24.8
            // days.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenReady = false;
        // Reported after playWhenReady is cleared, so the callback gets false together with
        // STATE_IDLE.
        setState(Player.STATE_IDLE);
    }

    private void setState(int state) {
        playbackState = state;
        callback.onPlayStateChanged(playWhenReady, state);
    }
}
