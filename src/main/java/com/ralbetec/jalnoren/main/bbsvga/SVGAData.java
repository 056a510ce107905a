/*
 * Describes one playback step: a named frame range, from startFrame to endFrame, with a repeat
 * count that BBSVGAImageView decrements.
 */
package com.ralbetec.jalnoren.main.bbsvga;

public class SVGAData {
    public int startFrame;
    public int endFrame;
    /**
     * A value of -1 repeats the step endlessly. Otherwise the step ends once the count reaches
     * zero.
     */
    public int repeatTimes;
    public String name;
    boolean isFirstStep = true;

    public SVGAData(String name, int startFrame, int endFrame, int repeatTimes) {
        this.name = name;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.repeatTimes = repeatTimes;
    }
}
