/*
 * Exposes a static accessor for a frame ImageView that returns null.
 */
package com.jalnoren.plugin.videoview.helper;

import android.widget.ImageView;

public class VideoFrameImageHelper {
    public static ImageView getFrameImage() {
        return null;
    }
}
