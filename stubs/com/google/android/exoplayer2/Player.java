/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by the registry): the playback
 * state constants that the app's player callbacks are given. The app plays with its own wrapper
 * (com.ralbetec.jalnoren.videoplayer.core) on Android's MediaPlayer.
 */
package com.google.android.exoplayer2;

public interface Player {
    /** Nothing to play, or stopped. */
    int STATE_IDLE = 1;
    /** Loading; cannot play yet. */
    int STATE_BUFFERING = 2;
    /** Ready to play at once. */
    int STATE_READY = 3;
    /** Played to the end. */
    int STATE_ENDED = 4;
}
