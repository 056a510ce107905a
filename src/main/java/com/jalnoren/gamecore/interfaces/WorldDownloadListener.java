package com.jalnoren.gamecore.interfaces;

/**
 * Told when WorldGameManager has started a game's download.
 */
public interface WorldDownloadListener {
    void onStart();
}
