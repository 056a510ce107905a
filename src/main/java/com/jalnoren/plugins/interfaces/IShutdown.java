package com.jalnoren.plugins.interfaces;

/**
 * The plugin that ends the app ("Shutdown").
 */
public interface IShutdown {
    void exit();
}
