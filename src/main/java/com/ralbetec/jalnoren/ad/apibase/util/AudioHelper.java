package com.ralbetec.jalnoren.ad.apibase.util;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The sound players of ads, one per placement; release stops and frees a placement's player.
 */
public class AudioHelper {

    private static final AudioHelper DEFAULT = new AudioHelper();

    private final Map<String, MediaPlayer> mPlayers = new HashMap<>();

    public static AudioHelper getDefault() {
        return DEFAULT;
    }

    public synchronized void release(String placementId) {
        MediaPlayer player = mPlayers.remove(placementId);
        if (player != null) {
            player.release();
        }
    }
}
