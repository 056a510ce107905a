/*
 * Plays one ad video at a time through a single shared MediaPlayer that draws onto a TextureView.
 * init tears down any earlier session, builds the player and prepares it asynchronously, then
 * listens to the view's SurfaceTexture. Playback starts once the player is prepared, and the
 * surface is attached when the texture becomes available or first updates. When the texture is
 * destroyed or playback is paused, the offset in milliseconds is kept in position so that start
 * can resume from it. The public pause, start, mute and release calls take a placeId and are
 * ignored unless it matches the one given to init.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.ralbetec.jalnoren.ad.core.MediaInterface;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.io.IOException;

public class VideoHelper implements TextureView.SurfaceTextureListener {
    private static final String TAG = "Video";
    private Surface surface;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    /**
     * Set when the player has started, when a surface was attached or after reStart, and cleared
     * on completion, release and surface loss. start refuses to run while it is false.
     */
    private volatile boolean isAvailable;
    private boolean isMute = false;
    /**
     * Saved playback offset in milliseconds, written by pause and by surface destruction and used
     * by start as its seek target. setSurface resumes playback only when it is above 0.
     */
    private volatile int position;
    private String videoPath;
    private String videoUrl;
    private boolean isAutoClose;
    private MediaInterface mediaInterface;
    /**
     * Owner of the current session. While it is null, the placeId checks in the public methods
     * accept every caller.
     */
    private String placeId;
    /**
     * Limits the per-frame update log to one line per init.
     */
    private boolean printUpdated=false;

    public static VideoHelper getDefault() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance once, when getDefault first touches this class.
     */
    private static class SingletonHolder {
        private static final VideoHelper instance = new VideoHelper();
    }

    private void initMediaPlayer(boolean mIsMute) {
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_play: " + videoUrl);
        // A non-empty local path wins over the remote URL and overwrites videoUrl, so reStart
        // reloads the same source.
        if (!TextUtils.isEmpty(videoPath)) {
            videoUrl = videoPath;
        }
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_play_local: " + videoUrl);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
            // Looping keeps a clip that does not auto close playing without end. With looping off,
            // onCompletion fires at the end of the clip.
            if (isAutoClose) {
                mediaPlayer.setLooping(false);
            } else {
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Integer seconds, truncated: a 15400 ms clip gives 15, and countdownDuration gives 16
                    // so a countdown never shows 0 early.
                    int  duration = mediaPlayer.getDuration() / 1000;
                    int countdownDuration = duration + 1;
                    LogUtil.iP(placeId, TAG, () -> "VideoHelper_onPrepared: " + countdownDuration);
                    if (mediaInterface != null) {
                        mediaInterface.onPrepared(duration,countdownDuration);
                    }
                    try {
                        if (mediaPlayer != null) {
                            // SEEK_CLOSEST exists only from API 26 and seeks to the exact frame.
                            // Older versions use the plain seek.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                mediaPlayer.seekTo(0);
                            }
                            mediaPlayer.start();
                            isAvailable = true;
                            // Runs after start because setMute acts only while the player is
                            // playing. init reset isMute to false, so this toggle turns the sound
                            // off.
                            if (mIsMute) {
                                setMute(placeId);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.eP(placeId, TAG, () -> "VideoHelper_onPrepared start:", e);
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.eP(placeId, TAG, () -> "VideoHelper_onError what:" + what + ",extra：" + extra);
                    if (mediaInterface != null) {
                        mediaInterface.onError(what, extra);
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                        if(mediaPlayer!=null) {
                            // Reported in whole truncated seconds, the same unit onPrepared uses.
                            int duration = mediaPlayer.getDuration() / 1000;
                            LogUtil.iP(placeId, TAG, () -> "VideoHelper_onCompletion: " + duration);
                            if (mediaInterface != null) {
                                mediaInterface.onComplete(duration);
                            }
                            // Clearing this stops start from restarting a finished clip. reStart
                            // or a newly attached surface sets it again.
                            isAvailable = false;
                        }
                }
            });
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_initMediaPlayer:", e);
            e.printStackTrace();
        }

    }

    /**
     * Same teardown as release(String) but without the owner check, so init can clear whatever
     * session came before. mediaInterface is kept until init replaces it.
     */
    private void release() {
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_release");
        isAvailable = false;
        position = 0;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_release:", e);
            e.printStackTrace();
        }
        textureView = null;
    }

    /**
     * Attaches the texture to the player once per surface. The early return makes the repeated
     * calls from onSurfaceTextureUpdated cheap, and only release or onSurfaceTextureDestroyed
     * clear the surface again.
     */
    private void setSurface(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            return;
        }
        surface = new Surface(surfaceTexture);
        try {
            if (mediaPlayer != null && surface.isValid()) {
                isAvailable = true;
                mediaPlayer.setSurface(surface);
                // A positive saved offset means playback was interrupted, for example a texture
                // destroyed at 7200 ms. start seeks back to 7200, then the offset is cleared so it
                // is not reused.
                if (position > 0) {
                    LogUtil.iP(placeId, TAG, () -> "VideoHelper_setSurface start: " + position);
                    start(placeId);
                    position = 0;
                }
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_setSurface:", e);
            e.printStackTrace();
        }
    }

    public int getCurrentPosition() {
        try {
            if (mediaPlayer != null) {
                // Whole seconds, truncated, so 9999 ms reports 9. The method returns 0 when there
                // is no player or the call throws.
                int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                LogUtil.iP(placeId, TAG, () -> "VideoHelper_getCurrentPosition: " + currentPosition);
                return currentPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Order matters: release comes first so the old player and surface are gone before the fields
     * are overwritten, then the player is built, and only then is the listener registered, since
     * its callbacks use mediaPlayer. textureView must not be null.
     */
    public void init(Context context, String placeId, boolean isAutoClose, TextureView textureView, String videoUrl, String videoPath, MediaInterface mediaInterface,boolean isMute) {
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_init");
        release();
        // Reset so that the optional setMute toggle in onPrepared always ends muted.
        this.isMute = false;
        this.placeId = placeId;
        this.isAutoClose = isAutoClose;
        this.textureView = textureView;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
        this.mediaInterface = mediaInterface;
        this.printUpdated=false;
        initMediaPlayer(isMute);
        this.textureView.setSurfaceTextureListener(this);
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_onSurfaceTextureAvailable");
        setSurface(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The texture is released here, which is why the method returns false: the view must not
        // release it a second time.
        surfaceTexture.release();
        try {
            isAvailable = false;
            if (mediaPlayer != null) {
                // Saved in milliseconds so the next setSurface can resume from this point.
                position = mediaPlayer.getCurrentPosition();
                mediaPlayer.setSurface(null);
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_onSurfaceTextureDestroyed:", e);
            e.printStackTrace();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_onDestroyed: " + position);
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if(!printUpdated) {
            printUpdated=true;
            LogUtil.iP(placeId, TAG, () -> "VideoHelper_onSurfaceTextureUpdated");
        }
        // A second path to attach the surface besides onSurfaceTextureAvailable. After the first
        // attachment, setSurface returns at once.
        setSurface(surfaceTexture);
    }

    public void pause(String placeId) {
        if (this.placeId != null && !this.placeId.equals(placeId)) {
            LogUtil.iP(placeId, TAG, () -> "VideoHelper_pause placeId:" + placeId+",placeId in use:"+ this.placeId);
            return;
        }
        try {
            if (mediaPlayer != null&&mediaPlayer.isPlaying()) {
                LogUtil.iP(placeId, TAG, () -> "VideoHelper_pause, mediaPlayer isPlaying:"+mediaPlayer.isPlaying());
                mediaPlayer.pause();
                // The offset is kept so that start resumes here instead of at an older seek point.
                position = mediaPlayer.getCurrentPosition();
            }else{
                LogUtil.iP(placeId, TAG, () -> "VideoHelper_pause has not excute, mediaPlayer isPlaying:"+ (mediaPlayer!=null?mediaPlayer.isPlaying():"null"));
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_pause:", e);
            e.printStackTrace();
        }
    }

    /**
     * Rewinds the same source synchronously. stop may throw IllegalStateException in some player
     * states; that is logged so reset still runs. This method does not play; a later start seeks
     * to offset 0 and plays.
     */
    public void reStart() {
        if (mediaPlayer != null) {
            try {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    LogUtil.eP(placeId, TAG, () -> "VideoHelper_reStart stop:", e);
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.prepare();
                position = 0;
                isAvailable = true;
            } catch (IOException e) {
                LogUtil.eP(placeId, TAG, () -> "VideoHelper_reStart:", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Public teardown with the owner check. After it, init must rebuild the player before anything
     * plays again.
     */
    public void release(String placeId) {
        if (this.placeId != null && !this.placeId.equals(placeId)) {
            LogUtil.iP(placeId, TAG, () -> "VideoHelper_release placeId:" + placeId+",placeId in use:"+ this.placeId);
            return;
        }
        LogUtil.iP(placeId, TAG, () -> "VideoHelper_release");
        isAvailable = false;
        position = 0;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_release:", e);
            e.printStackTrace();
        }
        textureView = null;
    }

    public void setMute(String placeId) {
        if (this.placeId != null && !this.placeId.equals(placeId)) {
            LogUtil.iP(placeId, TAG, () -> "VideoHelper_setMute placeId:" + placeId+",placeId in use:"+ this.placeId);
            return;
        }
        try {
            if (mediaPlayer != null&&mediaPlayer.isPlaying()) {
                LogUtil.iP(placeId, TAG, () -> "VideoHelper_mute");
                // Toggles the sound: with isMute false, the volume drops to 0,0 and isMute becomes
                // true. The flag flips only when the volume was actually set, that is, while the
                // player is playing.
                if (isMute) {
                    mediaPlayer.setVolume(1, 1);
                } else {
                    mediaPlayer.setVolume(0, 0);
                }
                isMute = !isMute;
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_setMute:", e);
            e.printStackTrace();
        }
    }

    public void start(String placeId) {
        if (this.placeId != null && !this.placeId.equals(placeId)) {
            LogUtil.iP(placeId, TAG, () -> "VideoHelper_start placeId:" + placeId+",placeId in use:"+ this.placeId);
            return;
        }
        try {
            // All three must hold: a player exists, it is not already playing, and it has been
            // prepared or given a surface.
            if (mediaPlayer != null&&!mediaPlayer.isPlaying()&&isAvailable) {
                LogUtil.iP(placeId, TAG, () -> "VideoHelper_start: " + mediaPlayer.getDuration() / 1000 + "_" + mediaPlayer.getCurrentPosition() / 1000);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo(position);
                }
                mediaPlayer.start();
               // Remaining whole seconds plus one: a 15400 ms clip at 5000 ms gives 10400/1000 =
               // 10, so 11 is reported. This local variable shadows the field, which start leaves
               // unchanged.
               int position = ((mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000) + 1;
                if( mediaInterface != null){
                    mediaInterface.onUpdated(position);
                }

            }else{
                LogUtil.iP(placeId, TAG, () -> "VideoHelper_start has not excute");
            }
        } catch (Exception e) {
            LogUtil.eP(placeId, TAG, () -> "VideoHelper_start:", e);
            e.printStackTrace();
        }
    }
}
