/*
 * Forwards box video calls to the plugin fetched under the VideoView module name, and exits
 * reports whether that lookup yields an IVideoView. Without the plugin, cache frame creation and
 * playback are skipped and the listener is not called.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.listeners.CreateCacheFrameListener;
import com.jalnoren.plugins.interfaces.IVideoView;

/**
 * Facade of the box video player plugin ("VideoView").
 */
public class VideoViewPao extends BasePao {

    /**
     * Whether the plugin is registered.
     */
    public static boolean exits() {
        // instanceof is false for null, so no separate null check is needed.
        return getPlugin(AppModuleName.VideoView) instanceof IVideoView;
    }

    public static void createCacheFrame(CreateCacheFrameListener listener) {
        IVideoView plugin = getPlugin(AppModuleName.VideoView);
        if (plugin != null) {
            plugin.createCacheFrame(listener);
        }
    }

    public static void playBoxMovie(String path) {
        IVideoView plugin = getPlugin(AppModuleName.VideoView);
        if (plugin != null) {
            plugin.playBoxMovie(path);
        }
    }
}
