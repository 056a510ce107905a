// Stand-in for the SVGA player (com.opensource.svgaplayer, not served): a "decoded" animation. Nothing
// is decoded, so it has no frames and a 0x0 size.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize = new SVGARect(0, 0, 0, 0);
    private boolean antiAlias = true;

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }
}
