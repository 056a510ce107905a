/*
 * A lifecycle contract that adds showing for a pack name and receiving four edge values.
 */
package com.ralbetec.jalnoren.main.home.view;

import com.jalnoren.gamecore.interfaces.ILifecycle;

public interface GameUpdateLifecycle extends ILifecycle {
    public void show(final String packName);

    public void onNotchUpdate(int left, int top, int right, int bottom) ;
}
