package com.jalnoren.plugins.interfaces;

import com.jalnoren.listeners.CreateCacheFrameListener;

/**
 * The box video player plugin ("VideoView").
 */
public interface IVideoView {
    void createCacheFrame(CreateCacheFrameListener listener);

    void playBoxMovie(String path);
}
