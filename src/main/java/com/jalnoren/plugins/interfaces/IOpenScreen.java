package com.jalnoren.plugins.interfaces;

/**
 * Open-screen (splash) ads of an ad plugin.
 */
public interface IOpenScreen {
}
