package com.jalnoren.plugins.interfaces;

/**
 * Banner ads of an ad plugin.
 */
public interface IBanner extends com.jalnoren.plugins.ad.IBanner {
}
