/*
 * Maps input to one breath: the output climbs from 0 to 1 along a sine over the first third, then
 * sinks back to 0 over the last two thirds.
 */
package com.jalnoren.widgets;

import android.animation.TimeInterpolator;

public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        final float x = input * 6;
        double result = 0;
        if (x >= 0 && x < (1 - 0.6666666f) * 6) {
            // 前半段
            float pi = 3.1416f;
            float f = 6 * 0.33333334f;
            float xOffset = f / 2f;
            float yOffset = 0;
            result = Math.sin((pi / f) * (x - xOffset - yOffset)) * 0.5 + 0.5;
        } else if (x >= (1 - 0.6666666f) * 6 && x < 6) {
            // 后半段
            float pi = 3.1416f;
            float f = 6 * 0.6666666f;
            float nextOffset = 6 * 2.6666667f;
            float xOffset = nextOffset / 2f;
            float yOffset = 0;
            // Squaring steepens the fall: at x = 4 the sine term is 0.5 and the result is 0.25.
            // Input of 1 or more returns 0.
            result = Math.pow(Math.sin((pi / f) * (x - xOffset - yOffset)) * 0.5 + 0.5, 2);
        }

        return (float) result;
    }

}
