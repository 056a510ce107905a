/*
 * Plugin contract for game control: closing games and opening them from an APK path, class name
 * and source code, reaching update and start-animation lifecycles, and navigating to several
 * screens.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;

import com.jalnoren.gamecore.interfaces.IGameUpdateLifecycle;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;

public interface IWorld {
    void closeGame();

    void openGame(String startApkPath, String startClassName, int source);

    IGameUpdateLifecycle getGameUpdate();

    IWorldGameStartLifecycle getStartAnimView();

    void openActivityPlaque(String activityPlaque);

    void showRateView();

    boolean gotoMainActivity(Activity activity);

    void pushSubscribeDetail();

    void gotoSubscribeDetail(String subscribeDetailUrl);
}
