package com.ralbetec.jalnoren.ds.ui.window;

/**
 * Saved state of a floating window (SpUtil, key window_name, as JSON): size, position, alpha,
 * lock and whether it is open. Zero or less means not set.
 */
public class DsWindowConfig {
    public int width;
    public int height;
    public int x;
    public int y;
    public float alpha;
    public boolean isLock;
    public boolean isShow;
}
