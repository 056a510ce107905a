package com.jalnoren.plugins.interfaces;

/**
 * The game patch plugin ("GameFix").
 */
public interface IHotFix {
    void startRequestServiceHotFixInfo();

    String getGamePatchPath();
}
