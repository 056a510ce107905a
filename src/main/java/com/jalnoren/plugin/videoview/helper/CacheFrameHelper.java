/*
 * Static accessor for a cache-frame ImageView that returns null on every call.
 */
package com.jalnoren.plugin.videoview.helper;

import android.widget.ImageView;

public class CacheFrameHelper {

    /**
     * 获取缓存帧控件
     *
     * @return 始终为 null
     */
    public static ImageView getCacheFrameView() {
        return null;
    }

}
