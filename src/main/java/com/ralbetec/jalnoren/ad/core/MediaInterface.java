package com.ralbetec.jalnoren.ad.core;

/**
 * Player events of an ad video.
 */
public interface MediaInterface {
    void onPrepared(int duration, int countdownDuration);

    void onError(int what, int extra);

    void onComplete(int duration);

    void onUpdated(int position);
}
