package com.superdo.magina.autolayout;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Design-unit scaling. Layouts are drawn on a design canvas (1920 x 1080 units by default, landscape);
 * the canvas is fitted inside the screen, and getUnitSize() is the number of pixels per design unit.
 * The screen is read from the display metrics on every call, so a rotation or a new screen size
 * takes effect at once.
 */
public class AutoLayout {

    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    /** Scale key: pixels per unit along the screen width only. */
    private static final String SCALE_WIDTH = "width";
    /** Scale key: pixels per unit along the screen height only. */
    private static final String SCALE_HEIGHT = "height";

    private static int uiLongSide = 1920;
    private static int uiShortSide = 1080;
    private static ScreenOrientation screenOrientation = ScreenOrientation.LANDSCAPE;

    /**
     * Sets the design canvas. The longer of the two sides lies along the screen's longer side, so
     * (1920, 1080, PORTRAIT) is a canvas 1080 units wide and 1920 units high.
     */
    public static void setUISizeAndScreenOrientation(int uiWidth, int uiHeight, ScreenOrientation orientation) {
        uiLongSide = Math.max(uiWidth, uiHeight);
        uiShortSide = Math.min(uiWidth, uiHeight);
        screenOrientation = orientation == null ? ScreenOrientation.LANDSCAPE : orientation;
    }

    /**
     * Pixels per design unit: the largest scale at which the whole canvas fits on the screen.
     */
    public static float getUnitSize() {
        return Math.min(getScreenWidth() / (float) getUIWidth(), getScreenHeight() / (float) getUIHeight());
    }

    /**
     * Pixels per design unit for a scale key: "width" fits the canvas width to the screen width,
     * "height" its height to the screen height; any other key (or none) gives getUnitSize().
     */
    public static float getUnitSize(String scaleKey) {
        if (SCALE_WIDTH.equals(scaleKey)) {
            return getScreenWidth() / (float) getUIWidth();
        }
        if (SCALE_HEIGHT.equals(scaleKey)) {
            return getScreenHeight() / (float) getUIHeight();
        }
        return getUnitSize();
    }

    /**
     * Screen width, in pixels, left over beside the scaled canvas (0 when the canvas fills the
     * width).
     */
    public static int getWidthExtra() {
        return Math.max(0, Math.round(getScreenWidth() - getUIWidth() * getUnitSize()));
    }

    private static int getUIWidth() {
        return screenOrientation == ScreenOrientation.LANDSCAPE ? uiLongSide : uiShortSide;
    }

    private static int getUIHeight() {
        return screenOrientation == ScreenOrientation.LANDSCAPE ? uiShortSide : uiLongSide;
    }

    private static int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return screenOrientation == ScreenOrientation.LANDSCAPE ? longSide : shortSide;
    }

    private static int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return screenOrientation == ScreenOrientation.LANDSCAPE ? shortSide : longSide;
    }
}
