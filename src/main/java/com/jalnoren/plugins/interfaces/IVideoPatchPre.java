package com.jalnoren.plugins.interfaces;

/**
 * Pre-roll video ads of an ad plugin.
 */
public interface IVideoPatchPre {
}
