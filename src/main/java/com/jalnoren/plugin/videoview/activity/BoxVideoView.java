/*
 * SurfaceView that drives one MediaPlayer at a time. play() builds a fresh player, wires its
 * completion, error and prepared listeners, sets an asset or file source, and prepares
 * asynchronously; playback begins in onPrepared. The surface callbacks attach and detach the
 * display as the surface comes and goes, because the surface may not exist yet when play() runs.
 * notifyComplete flips completed on its first call and ignores later ones, and prepared gates
 * resume().
 */
package com.jalnoren.plugin.videoview.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalnoren.plugin.videoview.listener.VideoCompleteListener;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 开屏视频画面：播放 assets 里的 "res/..." 视频或存储卡上的文件。
 * 播完、打不开或播放出错都回调 VideoCompleteListener（开屏流程据此继续），且只回调一次。
 */
public class BoxVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private MediaPlayer mediaPlayer;
    private VideoCompleteListener completeListener;
    private boolean completed;
    private boolean prepared;

    public BoxVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public BoxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public BoxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setVideoCompleteListener(VideoCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * @param path 以 "res" 开头的是 assets 路径，否则是文件路径
     */
    public void play(String path) {
        // Releasing first drops any previous player on a second play(). Resetting both flags lets
        // the new clip report completion again.
        release();
        completed = false;
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> notifyComplete());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtil.e("BoxVideoView", "play error " + what + "/" + extra);
            notifyComplete();
            // Returning true marks the error handled, so MediaPlayer does not also fire
            // onCompletion for it.
            return true;
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
        });
        try {
            if (path != null && path.startsWith("res")) {
                // try-with-resources closes the asset descriptor after setDataSource. The offset
                // and length select the clip's bytes within that descriptor.
                try (AssetFileDescriptor fd = getContext().getAssets().openFd(path)) {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else {
                mediaPlayer.setDataSource(path);
            }
            // The display is attached only to a surface that is already valid. Otherwise
            // surfaceCreated attaches it later.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(getHolder());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("BoxVideoView", "cannot play " + path + ": " + e);
            notifyComplete();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        // Only a prepared, unfinished clip is restarted. Before preparation onPrepared starts it,
        // and after completion it stays stopped.
        if (mediaPlayer != null && prepared && !completed && !mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                // 尚未准备好时由 onPrepared 开始播放
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes later pause, resume and surface callbacks skip the released
            // player.
            mediaPlayer = null;
        }
    }

    private void notifyComplete() {
        if (completed) {
            return;
        }
        completed = true;
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
