// Stand-in for the SVGA player (com.opensource.svgaplayer, not served): playback callbacks.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
