/*
 * Keeps at most one voice MediaPlayer and one effect MediaPlayer, each started from a raw
 * resource; starting a new one releases the one before it. The form's lifecycle drives it: pause
 * and resume act on the voice only, and release frees both. The methods that touch the players are
 * synchronized on the shared instance, which callers reach through instance or
 * Companion.getInstance.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.verify.config.VerifyConstants;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays the form's voice and effect sounds (raw resources) and pauses them with the form.
 */
public class LifecycleTracker {

    /**
     * Created eagerly. The reference can be swapped, and Companion always reads its current value.
     */
    public static final AtomicReference<LifecycleTracker> instance = new AtomicReference<>(new LifecycleTracker());
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public LifecycleTracker getInstance() {
            return instance.get();
        }
    }

    private MediaPlayer voicePlayer;
    private MediaPlayer effectPlayer;

    public synchronized void playVoice(int rawId, Context context) {
        stopVoice(context);
        voicePlayer = start(context, rawId);
    }

    public void playRightSound(Context context) {
        playEffect(context, VerifyConstants.SOUND_RIGHT);
    }

    public void playWrongSound(Context context) {
        playEffect(context, VerifyConstants.SOUND_WRONG);
    }

    private synchronized void playEffect(Context context, int rawId) {
        releasePlayer(effectPlayer);
        effectPlayer = start(context, rawId);
    }

    private static MediaPlayer start(Context context, int rawId) {
        try {
            MediaPlayer player = MediaPlayer.create(context, rawId);
            if (player != null) {
                // Each player releases itself when its sound ends, but the field still points to
                // it. Later calls on that player may therefore throw, which is why they are
                // wrapped in try/catch.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void stopVoice(Context context) {
        releasePlayer(voicePlayer);
        voicePlayer = null;
    }

    public synchronized void pause() {
        try {
            // Only the voice pauses; an effect that is playing carries on.
            if (voicePlayer != null && voicePlayer.isPlaying()) voicePlayer.pause();
        } catch (Exception ignored) {
        }
    }

    public synchronized void resume() {
        try {
            // Restarts a paused voice, and does nothing when no voice is held.
            if (voicePlayer != null && !voicePlayer.isPlaying()) voicePlayer.start();
        } catch (Exception ignored) {
        }
    }

    public void notifyResumed() {
        resume();
    }

    public void onActivityPause() {
        pause();
    }

    public void onActivityDestroy() {
        release();
    }

    public synchronized void release() {
        releasePlayer(voicePlayer);
        releasePlayer(effectPlayer);
        voicePlayer = null;
        effectPlayer = null;
    }

    private static void releasePlayer(MediaPlayer player) {
        try {
            if (player != null) player.release();
        } catch (Exception ignored) {
        }
    }
}
